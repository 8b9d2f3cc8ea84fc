/*
 * Lists every rate list as a DTO holding its id and the five per-material rates pct, papers,
 * gbottles, books and clothes. It is read-only and does no paging.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.RateListDTO;
import com.velverio.admin.entity.RateList;
import com.velverio.admin.repository.RateListRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RateListService {

    @Autowired
    private RateListRepository rateListRepository;

    public List<RateListDTO> getAllRateLists() {
        return rateListRepository.findAll().stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
    }

    /**
     * Fields are copied one by one, so a new rate field on the entity reaches callers only once a
     * matching line is added here.
     */
    private RateListDTO convertToDTO(RateList rateList) {
        RateListDTO rateListDTO = new RateListDTO();
        rateListDTO.setId(rateList.getId());
        rateListDTO.setPct(rateList.getPct());
        rateListDTO.setPapers(rateList.getPapers());
        rateListDTO.setGbottles(rateList.getGbottles());
        rateListDTO.setBooks(rateList.getBooks());
        rateListDTO.setClothes(rateList.getClothes());
        return rateListDTO;
    }
}
