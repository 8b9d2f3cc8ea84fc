/*
 * Stores and reads user status values through UserStatusRepository, mapping each row to a
 * UserStatusDTO by copying just its id and status. Save and update run the same steps: build a new
 * entity from the DTO, save it and convert the returned entity back. Whether a row is inserted or
 * overwritten therefore depends only on the id the DTO carries.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.UserStatusDTO;
import com.velverio.admin.entity.UserStatus;
import com.velverio.admin.repository.UserStatusRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserStatusService {

    @Autowired
    private UserStatusRepository userStatusRepository;

    public UserStatusDTO saveUserStatus(UserStatusDTO userStatusDTO) {
        UserStatus userStatus = convertToEntity(userStatusDTO);
        userStatus = userStatusRepository.save(userStatus);
        return convertToDTO(userStatus);
    }

    public UserStatusDTO updateUserStatus(UserStatusDTO userStatusDTO) {
        UserStatus userStatus = convertToEntity(userStatusDTO);
        userStatus = userStatusRepository.save(userStatus);
        return convertToDTO(userStatus);
    }

    public void deleteUserStatus(Long id) {
        userStatusRepository.deleteById(id);
    }

    public UserStatusDTO getUserStatusById(Long id) {
        // A missing id returns null instead of throwing.
        UserStatus userStatus = userStatusRepository.findById(id).orElse(null);
        return userStatus != null ? convertToDTO(userStatus) : null;
    }

    public List<UserStatusDTO> getAllUserStatuses() {
        List<UserStatus> userStatuses = userStatusRepository.findAll();
        // An empty table gives an empty list.
        return userStatuses.stream().map(this::convertToDTO).collect(Collectors.toList());
    }

    /**
     * The entity is built fresh, not loaded, so an update replaces both fields with what the DTO
     * holds.
     */
    private UserStatus convertToEntity(UserStatusDTO userStatusDTO) {
        UserStatus userStatus = new UserStatus();
        userStatus.setId(userStatusDTO.getId());
        userStatus.setStatus(userStatusDTO.getStatus());
        return userStatus;
    }

    private UserStatusDTO convertToDTO(UserStatus userStatus) {
        UserStatusDTO userStatusDTO = new UserStatusDTO();
        userStatusDTO.setId(userStatus.getId());
        userStatusDTO.setStatus(userStatus.getStatus());
        return userStatusDTO;
    }
}
