/*
 * Thin Spring service that passes deactivation reasons straight to DeactivatedReasonRepository:
 * save returns the repository's saved entity and getAllDeactivatedReasons returns every stored
 * row, with no mapping or checks.
 */
package com.velverio.admin.service;

import com.velverio.admin.entity.DeactivatedReason;
import com.velverio.admin.repository.DeactivatedReasonRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeactivatedReasonService {
    /**
     * Set once by constructor injection.
     */
    private final DeactivatedReasonRepository deactivatedReasonRepository;

    @Autowired
    public DeactivatedReasonService(DeactivatedReasonRepository deactivatedReasonRepository) {
        this.deactivatedReasonRepository = deactivatedReasonRepository;
    }

    public DeactivatedReason save(DeactivatedReason deactivatedReason) {
        return deactivatedReasonRepository.save(deactivatedReason);
    }

    public List<DeactivatedReason> getAllDeactivatedReasons() {
        return deactivatedReasonRepository.findAll();
    }
}
