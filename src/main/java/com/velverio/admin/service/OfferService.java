/*
 * Manages offers and reports outcomes as AuthResponse objects instead of throwing for most
 * failures. Reads page through the repository, including a merchant search answered by
 * offerRepository.getAllMerchs. createOffer and updateOffer copy OfferDTO fields into an Offer and
 * attach a new Merchant object that carries only the DTO's username. Saving happens inside a try,
 * so the caller sees just the success flag and message.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.OfferDTO;
import com.velverio.admin.entity.Merchant;
import com.velverio.admin.entity.Offer;
import com.velverio.admin.entity.response.AuthResponse;
import com.velverio.admin.repository.OfferRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class OfferService {

    private final OfferRepository offerRepository;

    @Autowired
    public  OfferService(OfferRepository offerRepository){
        this.offerRepository = offerRepository;
    }

    /**
     * Passes paging and the search term straight to the repository; how the term filters is
     * decided by that query.
     */
    public Page<Merchant> getAllMerchants(Pageable pageable, String searchTerm) {
        return offerRepository.getAllMerchs(pageable, searchTerm);
    }

    public Page<Offer> getAllOffers(Pageable pageable) {
        return offerRepository.findAll(pageable);
    }

    /**
     * Returns null when the id is unknown.
     */
    public Offer getOfferById(Long id) {
        return offerRepository.findById(id).orElse(null);
    }

    public AuthResponse createOffer(OfferDTO offerDTO) {
        AuthResponse response = new AuthResponse();

        try{
            // Only the username is set on this Merchant, so the offer is linked by that value
            // alone; no merchant lookup happens here.
            Merchant merchnt = new Merchant();
            merchnt.setUsername(offerDTO.getMerchantUsername());

            Offer offer = new Offer();
            offer.setName(offerDTO.getName());
            offer.setDescription(offerDTO.getDescription());
            offer.setReference(offerDTO.getReference());
            offer.setUplodedDate(offerDTO.getUplodedDate());
            offer.setExpDate(offerDTO.getExpDate());
            offer.setBanner(offerDTO.getBanner());
            offer.setMerchant(merchnt);
            offerRepository.save(offer);

            response.setSuccessful(true);
            response.setMessage("Offer Added Successfully");
        }
        catch (Exception e){
            response.setSuccessful(false);
            System.out.println(e.getMessage());
            System.out.println(e.getLocalizedMessage());
            // The number in the message is the exception object's hash code, not an error code;
            // the exception text only reaches standard output.
            response.setMessage("Something Went Wrong While Adding Offer. ("+e.hashCode()+")");
        }

        return response;

    }

    /**
     * The lookup sits outside the try, so an exception from findById reaches the caller; an
     * unknown id instead yields the "Error Finding Offer" response.
     */
    public AuthResponse updateOffer(OfferDTO offerDTO) {
        AuthResponse response = new AuthResponse();
        Offer existingOffer = offerRepository.findById(offerDTO.getId()).orElse(null);
        if(existingOffer != null){
            try{

                // Every editable field is overwritten from the DTO; the uploaded date keeps its
                // stored value because it is not copied.
                existingOffer.setName(offerDTO.getName());
                existingOffer.setDescription(offerDTO.getDescription());
                existingOffer.setReference(offerDTO.getReference());
                existingOffer.setExpDate(offerDTO.getExpDate());
                existingOffer.setBanner(offerDTO.getBanner());
                Merchant merchant = new Merchant();
                merchant.setUsername(offerDTO.getMerchantUsername());
                existingOffer.setMerchant(merchant);
                offerRepository.save(existingOffer);
                response.setSuccessful(true);
                response.setMessage("Offer Updated Successfully");

            }
            catch (Exception e){
                response.setSuccessful(false);
                System.out.println(e.getMessage());
                System.out.println(e.getLocalizedMessage());
                response.setMessage("Something Went Wrong While Updating Offer. ("+e.hashCode()+")");
            }
        }
        else {
            response.setSuccessful(false);
            response.setMessage("Error Finding Offer, Try Again later");
        }

        return response;
    }

    /**
     * Any exception from deleteById becomes a failed response with a fixed message, so the cause
     * is not reported.
     */
    public AuthResponse deleteOffer(Long id) {
        AuthResponse response = new AuthResponse();
        try{
            offerRepository.deleteById(id);
            response.setSuccessful(true);
            response.setMessage("Offer Deleted Successfully");
        }
        catch (Exception e){
            response.setSuccessful(false);
            response.setMessage("Something Went Wrong Deleting Offer, Try Later");
        }

        return response;
    }

}
