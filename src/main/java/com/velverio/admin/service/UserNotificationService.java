/*
 * Reads and writes user notifications through UserNotificationRepository and returns them as
 * UserNotificationDTO objects carrying id, title, body, image URL, data, user id and datetime.
 * Creation takes an entity directly and saves it. Update loads the stored row by id, overwrites
 * its six content fields from the DTO and then saves, so the row keeps the id given in the path. A
 * missing id comes back as null from both the single lookup and the update.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.UserNotificationDTO;
import com.velverio.admin.entity.UserNotification;
import com.velverio.admin.repository.UserNotificationRepository;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserNotificationService {

    @Autowired
    private UserNotificationRepository userNotificationRepository;

    public List<UserNotificationDTO> getAllNotifications() {
        return userNotificationRepository.findAll().stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
    }

    public UserNotificationDTO getNotificationById(Long id) {
        Optional<UserNotification> notification = userNotificationRepository.findById(id);
        return notification.map(this::convertToDTO).orElse(null);
    }

    /**
     * The argument is saved as given, so any id already set on it decides whether the save inserts
     * or overwrites. The instance that save returns is the one converted.
     */
    public UserNotificationDTO createNotification(UserNotification userNotification) {
        userNotification = userNotificationRepository.save(userNotification);
        return convertToDTO(userNotification);
    }

    public UserNotificationDTO updateNotification(Long id, UserNotificationDTO userNotificationDTO) {
        Optional<UserNotification> optionalNotification = userNotificationRepository.findById(id);
        // Every field is copied, so a null in the DTO clears that value on the row, and the DTO's
        // own id is ignored.
        if (optionalNotification.isPresent()) {
            UserNotification existingNotification = optionalNotification.get();
            existingNotification.setTitle(userNotificationDTO.getTitle());
            existingNotification.setBody(userNotificationDTO.getBody());
            existingNotification.setImageUrl(userNotificationDTO.getImageUrl());
            existingNotification.setData(userNotificationDTO.getData());
            existingNotification.setUserId(userNotificationDTO.getUserId());
            existingNotification.setDatetime(userNotificationDTO.getDatetime());

            existingNotification = userNotificationRepository.save(existingNotification);
            return convertToDTO(existingNotification);
        }
        // Null signals that no notification has this id, and nothing is created.
        return null;
    }

    public void deleteNotification(Long id) {
        userNotificationRepository.deleteById(id);
    }

    private UserNotificationDTO convertToDTO(UserNotification userNotification) {
        // The constructor receives only nulls, and the fields are then filled by the setters
        // below.
        UserNotificationDTO dto = new UserNotificationDTO(null, null, null, null, null, null, null);
        dto.setId(userNotification.getId());
        dto.setTitle(userNotification.getTitle());
        dto.setBody(userNotification.getBody());
        dto.setImageUrl(userNotification.getImageUrl());
        dto.setData(userNotification.getData());
        dto.setUserId(userNotification.getUserId());
        dto.setDatetime(userNotification.getDatetime());
        return dto;
    }

    private UserNotification convertToEntity(UserNotificationDTO dto) {
        UserNotification entity = new UserNotification();
        entity.setId(dto.getId());
        entity.setTitle(dto.getTitle());
        entity.setBody(dto.getBody());
        entity.setImageUrl(dto.getImageUrl());
        entity.setData(dto.getData());
        entity.setUserId(dto.getUserId());
        entity.setDatetime(dto.getDatetime());
        return entity;
    }
}
