/*
 * Saves and lists saved locations through SavedLocRepository, with no checks or mapping; the
 * repository is supplied through the constructor.
 */
package com.velverio.admin.service;

import com.velverio.admin.entity.SavedLoc;
import com.velverio.admin.repository.SavedLocRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SavedLocService {

    private final SavedLocRepository savedLocRepository;

    @Autowired
    public SavedLocService(SavedLocRepository savedLocRepository) {
        this.savedLocRepository = savedLocRepository;
    }

    public SavedLoc save(SavedLoc savedLoc) {
        // Callers should use the returned instance, which carries the generated id for a new row.
        return savedLocRepository.save(savedLoc);
    }

    public List<SavedLoc> getAllSavedLocations() {
        return savedLocRepository.findAll();
    }
}
