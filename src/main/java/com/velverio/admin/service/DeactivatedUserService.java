/*
 * Thin Spring service that passes deactivated users straight to DeactivatedUserRepository: save
 * returns the repository's saved entity and getAllDeactivatedUsers returns every stored row,
 * unmapped and unchecked.
 */
package com.velverio.admin.service;

import com.velverio.admin.entity.DeactivatedUser;
import com.velverio.admin.repository.DeactivatedUserRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeactivatedUserService {
    private final DeactivatedUserRepository deactivatedUserRepository;

    @Autowired
    public DeactivatedUserService(DeactivatedUserRepository deactivatedUserRepository) {
        this.deactivatedUserRepository = deactivatedUserRepository;
    }

    public DeactivatedUser save(DeactivatedUser deactivatedUser) {
        return deactivatedUserRepository.save(deactivatedUser);
    }

    public List<DeactivatedUser> getAllDeactivatedUsers() {
        return deactivatedUserRepository.findAll();
    }
}
