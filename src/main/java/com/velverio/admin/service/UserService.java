/*
 * Handles user records by converting between User entities and UserDTO objects around
 * UserRepository. Every DTO built by convertToDTO also gets a point summary from PointsService.
 * Every entity built by convertToEntity gets its status looked up through UserStatusService by the
 * DTO's status id. updateUser reads the stored user as a DTO, overlays the editable fields and
 * converts back, so a save runs through both conversions.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.UserDTO;
import com.velverio.admin.dto.UserStatusDTO;
import com.velverio.admin.entity.User;
import com.velverio.admin.entity.UserStatus;
import com.velverio.admin.repository.UserRepository;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class UserService {

    @Autowired
    private UserRepository userRepository;

    @Autowired
    private UserStatusService userStatusService;

    @Autowired
    private PointsService pointsService;

    public UserDTO saveUser(UserDTO userDTO) {
        User user = convertToEntity(userDTO);
        user = userRepository.save(user);
        return convertToDTO(user);
    }

    /**
     * Only name, email, mobile and pfpLink come from the request. Points, creation time, last
     * online and status are kept from the stored user, and updatedAt is set to now. An unknown id
     * gives null.
     */
    public UserDTO updateUser(Long userId, UserDTO userDTO) {
        UserDTO existingUser = getUserById(userId);
        if (existingUser == null) {
            return null;
        }

        ZonedDateTime now = ZonedDateTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        // Formatting the current time as an ISO offset string and parsing it as a LocalDateTime
        // drops the offset and keeps the local clock reading; a time at +05:30 is stored with the
        // same hours and minutes and no offset.
        LocalDateTime parsedTime = LocalDateTime.parse(now.format(formatter), formatter);

        existingUser.setName(userDTO.getName());
        existingUser.setEmail(userDTO.getEmail());
        existingUser.setMobile(userDTO.getMobile());
        existingUser.setPfpLink(userDTO.getPfpLink());
        existingUser.setUpdatedAt(parsedTime);

        // The DTO still holds user_id, so the entity saved here carries the existing id.
        User user = convertToEntity(existingUser);
        user = userRepository.save(user);
        return convertToDTO(user);

    }

    public void deleteUser(Long userId) {
        userRepository.deleteById(userId);
    }

    /**
     * Returns every user with that mobile number, which may be none or several.
     */
    public List<User> findUserByMobile(String mobile) {
        return userRepository.findByMobile(mobile);
    }

    public UserDTO getUserById(Long userId) {
        User user = userRepository.findById(userId).orElse(null);
        return user != null ? convertToDTO(user) : null;
    }

    /**
     * convertToDTO calls PointsService once per user, so each page costs one points lookup per
     * row.
     */
    public Page<UserDTO> getAllUsers(String searchTerm, Pageable pageable) {
        Page<User> users = userRepository.findAllUsersPage(searchTerm, pageable);
        List<UserDTO> dtos = users.stream().map(this::convertToDTO).collect(Collectors.toList());
        return new PageImpl<>(dtos, pageable, users.getTotalElements());
    }

    /**
     * Returns entities straight from the repository, skipping the DTO conversion and its points
     * lookup.
     */
    public Page<User> getAllUsersAddPick(String searchTerm, Pageable pageable) {
        return userRepository.findAllUsersPage(searchTerm, pageable);
    }

    private User convertToEntity(UserDTO userDTO) {
        User user = new User();
        user.setUser_id(userDTO.getUser_id());
        user.setName(userDTO.getName());
        user.setEmail(userDTO.getEmail());
        user.setMobile(userDTO.getMobile());
        user.setPfpLink(userDTO.getPfpLink());
        user.setAvailablePoints(userDTO.getAvailablePoints());
        user.setCreatedAt(userDTO.getCreatedAt());
        user.setUpdatedAt(userDTO.getUpdatedAt());
        user.setLastOnline(userDTO.getLastOnline());
        // The status comes from UserStatusService by id and is copied into a fresh UserStatus with
        // only id and status set.
        UserStatusDTO userStatusDTO = userStatusService.getUserStatusById(userDTO.getUserStatusId());
        UserStatus userStatus = new UserStatus();
        userStatus.setId(userStatusDTO.getId());
        userStatus.setStatus(userStatusDTO.getStatus());
        user.setUserStatus(userStatus);
        return user;
    }

    private UserDTO convertToDTO(User user){
        UserDTO userDTO = new UserDTO();
        userDTO.setUser_id(user.getUser_id());
        userDTO.setName(user.getName());
        userDTO.setEmail(user.getEmail());
        userDTO.setMobile(user.getMobile());
        userDTO.setPfpLink(user.getPfpLink());
        userDTO.setAvailablePoints(user.getAvailablePoints());
        userDTO.setCreatedAt(user.getCreatedAt());
        userDTO.setUpdatedAt(user.getUpdatedAt());
        userDTO.setLastOnline(user.getLastOnline());
        userDTO.setUserStatusId(user.getUserStatus().getId());
        userDTO.setPointSummary(pointsService.getPointSummary(user.getUser_id()));
        return userDTO;
    }

}
