/*
 * Serves item list entries under /api/items by handing each request to ItemListService and
 * wrapping the result in a response. Update passes the path id and the body to the service
 * separately, so how the two relate is decided there, not here.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.ItemListDTO;
import com.velverio.admin.service.ItemListService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/items")
public class ItemListController {

    @Autowired
    private ItemListService itemListService;

    @GetMapping
    public List<ItemListDTO> getAllItems() {
        return itemListService.getAllItems();
    }

    @GetMapping("/{id}")
    public ResponseEntity<ItemListDTO> getItemById(@PathVariable("id") Long id) {
        // The service result is always wrapped in 200 here; any not-found handling rests with
        // getItemById.
        return ResponseEntity.ok(itemListService.getItemById(id));
    }

    @PostMapping
    public ResponseEntity<ItemListDTO> createItem(@RequestBody ItemListDTO itemListDTO) {
        return ResponseEntity.ok(itemListService.createItem(itemListDTO));
    }

    @PutMapping("/{id}")
    public ResponseEntity<ItemListDTO> updateItem(@PathVariable("id") Long id, @RequestBody ItemListDTO itemListDTO) {
        // The path id is not compared with any id in the body; both go to updateItem as given.
        return ResponseEntity.ok(itemListService.updateItem(id, itemListDTO));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteItem(@PathVariable("id") Long id) {
        itemListService.deleteItem(id);
        // Replies 204 with no body once deleteItem returns normally.
        return ResponseEntity.noContent().build();
    }
}
