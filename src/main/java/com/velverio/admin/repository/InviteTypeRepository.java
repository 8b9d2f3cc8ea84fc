/*
 * Repository for InviteType rows, with a derived lookup returning the one type whose name equals
 * the argument.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.InviteType;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface InviteTypeRepository extends JpaRepository<InviteType, Long> {
    InviteType findByType(String type);
}
