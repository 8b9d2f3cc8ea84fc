/*
 * Exposes redeem records over HTTP under /api/redeems, with each verb handing straight off to one
 * RedeemService call: GET for the full list or one id, POST to create, PUT to update by id, DELETE
 * by id. The controller keeps no state of its own. Request bodies bind to RedeemDTO, and the
 * service's return value becomes the response body.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.RedeemDTO;
import com.velverio.admin.service.RedeemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/redeems")
public class RedeemController {
    @Autowired
    private RedeemService redeemService;

    @GetMapping
    public List<RedeemDTO> getAllRedeems() {
        return redeemService.getAllRedeems();
    }

    @GetMapping("/{id}")
    public RedeemDTO getRedeemById(@PathVariable Long id) {
        // An unknown id passes the service's RuntimeException through unchanged.
        return redeemService.getRedeemById(id);
    }

    @PostMapping
    public RedeemDTO createRedeem(@RequestBody RedeemDTO redeemDTO) {
        return redeemService.createRedeem(redeemDTO);
    }

    @PutMapping("/{id}")
    public RedeemDTO updateRedeem(@PathVariable Long id, @RequestBody RedeemDTO redeemDTO) {
        // The path id chooses the record. Any id inside the body is ignored, because the service
        // copies only four fields.
        return redeemService.updateRedeem(id, redeemDTO);
    }

    @DeleteMapping("/{id}")
    public void deleteRedeem(@PathVariable Long id) {
        redeemService.deleteRedeem(id);
    }
}
