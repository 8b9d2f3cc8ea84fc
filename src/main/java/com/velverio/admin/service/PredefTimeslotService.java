/*
 * Passes saving, listing and deleting of predefined time slots straight to
 * PredefTimeslotRepository, with no checks or mapping. The repository is supplied through the
 * constructor.
 */
package com.velverio.admin.service;

import com.velverio.admin.entity.PredefTimeslot;
import com.velverio.admin.repository.PredefTimeslotRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PredefTimeslotService {

    private final PredefTimeslotRepository predefTimeslotRepository;

    @Autowired
    public PredefTimeslotService(PredefTimeslotRepository predefTimeslotRepository) {
        this.predefTimeslotRepository = predefTimeslotRepository;
    }

    public PredefTimeslot savePredefTimeslot(PredefTimeslot predefTimeslot) {
        return predefTimeslotRepository.save(predefTimeslot);
    }

    public List<PredefTimeslot> getAllPredefTimeslots() {
        return predefTimeslotRepository.findAll();
    }

    public void deletePredefTimeslot(Long id) {
        // No existence check runs first, so what happens for a missing id is left to the
        // repository.
        predefTimeslotRepository.deleteById(id);
    }
}
