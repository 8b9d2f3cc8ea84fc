/*
 * Keeps the single price list record, which is read and overwritten through the repository's
 * getPriceList query; an update changes only its five price fields.
 */
package com.velverio.admin.service;

import com.velverio.admin.entity.PriceList;
import com.velverio.admin.repository.PriceListRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PriceListService {

    @Autowired
    private PriceListRepository priceListRepository;

    public PriceList getAllPriceList() {
        // Returns null when no price list row exists.
        return priceListRepository.getPriceList().orElse(null);
    }

    public PriceList updatePriceListWithIdZero(PriceList priceList) {
        PriceList existingPriceList = priceListRepository.getPriceList().orElse(null);

        // The row must already exist: this method never creates one. With no row it throws a plain
        // RuntimeException, which has no @ResponseStatus. The stored row keeps its own id, and the
        // incoming object's id is ignored.
        if (existingPriceList != null) {
            // Update the fields of the existing record
            existingPriceList.setPct(priceList.getPct());
            existingPriceList.setPapers(priceList.getPapers());
            existingPriceList.setGbottles(priceList.getGbottles());
            existingPriceList.setBooks(priceList.getBooks());
            existingPriceList.setClothes(priceList.getClothes());

            // Save and return the updated record
            return priceListRepository.save(existingPriceList);
        } else {
            throw new RuntimeException("Record with ID 0 not found");
        }
    }

}
