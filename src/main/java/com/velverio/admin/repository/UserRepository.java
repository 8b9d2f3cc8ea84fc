/*
 * Pages through users filtered by a free-text term, and finds users by mobile number.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.User;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.stereotype.Repository;

@EnableJpaRepositories
@Repository
public interface UserRepository extends JpaRepository<User, Long> {



    /**
     * Case-insensitive substring match: the term is wrapped in % and compared against the id,
     * email, name, points, last-online, created and updated times, status name and mobile. A user
     * matching any one of these fields is returned. Sorting and page size come from the Pageable.
     */
    @Query("SELECT u FROM User u WHERE LOWER(u.user_id) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(u.email) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(u.name) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(u.availablePoints) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(u.lastOnline) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(u.createdAt) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(u.updatedAt) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(u.userStatus.status) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(u.mobile) LIKE LOWER(CONCAT('%', :searchTerm, '%'))")
    Page<User> findAllUsersPage(String searchTerm,Pageable pageable);

   /**
    * Returns a list, empty when no user has that mobile, so every user sharing a number comes
    * back.
    */
   List<User> findByMobile(String mobile);
}
