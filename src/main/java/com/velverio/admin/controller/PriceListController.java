/*
 * Reads and replaces a single price list under /api/price-list: GET returns one PriceList object,
 * not a collection, and PUT /update passes the whole body to the service and returns what the
 * service gives back.
 */
package com.velverio.admin.controller;

import com.velverio.admin.entity.PriceList;
import com.velverio.admin.service.PriceListService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/price-list")
public class PriceListController {

    @Autowired
    private PriceListService priceListService;

    @GetMapping
    public ResponseEntity<PriceList> getAllPriceList() {
        return ResponseEntity.ok(priceListService.getAllPriceList());
    }

    @PutMapping("/update")
    public ResponseEntity<PriceList> updatePriceList(@RequestBody PriceList priceList) {
        // No id is taken from the path, so which stored row changes is decided entirely by
        // updatePriceListWithIdZero.
        PriceList updatedPriceList = priceListService.updatePriceListWithIdZero(priceList);
        return ResponseEntity.ok(updatedPriceList);
    }

}
