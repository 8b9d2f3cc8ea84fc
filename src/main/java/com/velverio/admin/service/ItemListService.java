/*
 * Provides create, read, update and delete for ItemList records through ItemListDTO, which carries
 * the id plus the pct, papers, gbottles, books and clothes values. Lookups by id that find nothing
 * throw the nested ResourceNotFoundException, which Spring maps to an HTTP 404 response.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.ItemListDTO;
import com.velverio.admin.entity.ItemList;
import com.velverio.admin.repository.ItemListRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ResponseStatus;

@Service
public class ItemListService {

    @Autowired
    private ItemListRepository itemListRepository;

    public List<ItemListDTO> getAllItems() {
        return itemListRepository.findAll().stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
    }

    /**
     * A missing id throws ResourceNotFoundException with the id in its message instead of
     * returning null.
     */
    public ItemListDTO getItemById(Long id) {
        return itemListRepository.findById(id)
                .map(this::convertToDTO)
                .orElseThrow(() -> new ResourceNotFoundException("Item not found with id " + id));
    }

    /**
     * convertToEntity leaves the id unset, so any id in the DTO is ignored; the returned DTO
     * carries the id of the saved entity.
     */
    public ItemListDTO createItem(ItemListDTO itemListDTO) {
        ItemList itemList = convertToEntity(itemListDTO);
        itemList = itemListRepository.save(itemList);
        return convertToDTO(itemList);
    }

    /**
     * Saves an entity the caller built, with no DTO mapping or existence check.
     */
    public ItemList saveItemList(ItemList itemList){
        return itemListRepository.save(itemList);
    }

    /**
     * The id from the argument selects the row; the DTO's own id is ignored, and all five value
     * fields are overwritten as given.
     */
    public ItemListDTO updateItem(Long id, ItemListDTO itemListDTO) {
        ItemList itemList = itemListRepository.findById(id)
                .orElseThrow(() -> new ResourceNotFoundException("Item not found with id " + id));

        itemList.setPct(itemListDTO.getPct());
        itemList.setPapers(itemListDTO.getPapers());
        itemList.setGbottles(itemListDTO.getGbottles());
        itemList.setBooks(itemListDTO.getBooks());
        itemList.setClothes(itemListDTO.getClothes());

        itemList = itemListRepository.save(itemList);
        return convertToDTO(itemList);
    }

    /**
     * Looking the item up first makes a missing id raise the same 404 exception as the reads.
     */
    public void deleteItem(Long id) {
        ItemList itemList = itemListRepository.findById(id)
                .orElseThrow(() -> new ResourceNotFoundException("Item not found with id " + id));
        itemListRepository.delete(itemList);
    }

    private ItemListDTO convertToDTO(ItemList itemList) {
        ItemListDTO itemListDTO = new ItemListDTO();
        itemListDTO.setId(itemList.getId());
        itemListDTO.setPct(itemList.getPct());
        itemListDTO.setPapers(itemList.getPapers());
        itemListDTO.setGbottles(itemList.getGbottles());
        itemListDTO.setBooks(itemList.getBooks());
        itemListDTO.setClothes(itemList.getClothes());
        return itemListDTO;
    }

    private ItemList convertToEntity(ItemListDTO itemListDTO) {
        ItemList itemList = new ItemList();
        itemList.setPct(itemListDTO.getPct());
        itemList.setPapers(itemListDTO.getPapers());
        itemList.setGbottles(itemListDTO.getGbottles());
        itemList.setBooks(itemListDTO.getBooks());
        itemList.setClothes(itemListDTO.getClothes());
        return itemList;
    }

    @ResponseStatus(HttpStatus.NOT_FOUND)
    public static class ResourceNotFoundException extends RuntimeException {
        public ResourceNotFoundException(String message) {
            super(message);
        }
    }
}
