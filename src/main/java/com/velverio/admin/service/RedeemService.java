/*
 * Performs create, read, update and delete for redeem records, translating between Redeem entities
 * held by RedeemRepository and RedeemDTO objects handed to callers. Lookups by id in read and
 * update throw RuntimeException when no record matches. Create builds a new entity from the DTO
 * and returns what save gives back. The two private converters keep the field mapping in one
 * place.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.RedeemDTO;
import com.velverio.admin.entity.Redeem;
import com.velverio.admin.repository.RedeemRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RedeemService {

    @Autowired
    private RedeemRepository redeemRepository;

    public List<RedeemDTO> getAllRedeems() {
        List<Redeem> redeems = redeemRepository.findAll();
        return redeems.stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
    }

    public RedeemDTO getRedeemById(Long id) {
        Redeem redeem = redeemRepository.findById(id)
                .orElseThrow(() -> new RuntimeException("Redeem not found with id: " + id));
        return convertToDTO(redeem);
    }

    public RedeemDTO createRedeem(RedeemDTO redeemDTO) {
        // convertToEntity leaves the id unset, so an id sent in the DTO never selects which record
        // is written.
        Redeem redeem = convertToEntity(redeemDTO);
        redeem = redeemRepository.save(redeem);
        // Converting the saved result rather than the input means the returned DTO carries the id
        // the stored entity holds.
        return convertToDTO(redeem);
    }

    public RedeemDTO updateRedeem(Long id, RedeemDTO redeemDTO) {
        Redeem existingRedeem = redeemRepository.findById(id)
                .orElseThrow(() -> new RuntimeException("Redeem not found with id: " + id));

        // All four fields are overwritten. A null in the DTO is passed straight to the setter
        // instead of keeping the old value.
        existingRedeem.setUserId(redeemDTO.getUserId());
        existingRedeem.setPoints(redeemDTO.getPoints());
        existingRedeem.setRedeemDate(redeemDTO.getRedeemDate());
        existingRedeem.setMerchantUsername(redeemDTO.getMerchantUsername());

        Redeem updatedRedeem = redeemRepository.save(existingRedeem);
        return convertToDTO(updatedRedeem);
    }

    public void deleteRedeem(Long id) {
        // Unlike read and update, there is no lookup first, so what happens for a missing id is
        // left to the repository.
        redeemRepository.deleteById(id);
    }

    /**
     * Copies the id plus the same four fields that convertToEntity maps the other way.
     */
    private RedeemDTO convertToDTO(Redeem redeem) {
        RedeemDTO redeemDTO = new RedeemDTO();
        redeemDTO.setId(redeem.getId());
        redeemDTO.setUserId(redeem.getUserId());
        redeemDTO.setPoints(redeem.getPoints());
        redeemDTO.setRedeemDate(redeem.getRedeemDate());
        redeemDTO.setMerchantUsername(redeem.getMerchantUsername());
        return redeemDTO;
    }

    private Redeem convertToEntity(RedeemDTO redeemDTO) {
        Redeem redeem = new Redeem();
        redeem.setUserId(redeemDTO.getUserId());
        redeem.setPoints(redeemDTO.getPoints());
        redeem.setRedeemDate(redeemDTO.getRedeemDate());
        redeem.setMerchantUsername(redeemDTO.getMerchantUsername());
        return redeem;
    }
}
