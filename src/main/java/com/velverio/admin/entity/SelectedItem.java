/*
 * Stores five Boolean flags whose names match ItemList's amount fields. DropoffLocation and
 * OffloadLocation each reach a row through their own one-to-one selected_item_id foreign key.
 */
package com.velverio.admin.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The materials a drop-off or offload location takes.
 */
@Entity
@Table(name = "selected_item")
public class SelectedItem {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Boolean wrappers, so a flag left unset stays null rather than false. Code reading them must
     * treat null as a separate case.
     */
    private Boolean pct;

    private Boolean papers;

    private Boolean gbottles;

    private Boolean books;

    private Boolean clothes;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getPct() {
        return pct;
    }

    public void setPct(Boolean pct) {
        this.pct = pct;
    }

    public Boolean getPapers() {
        return papers;
    }

    public void setPapers(Boolean papers) {
        this.papers = papers;
    }

    public Boolean getGbottles() {
        return gbottles;
    }

    public void setGbottles(Boolean gbottles) {
        this.gbottles = gbottles;
    }

    public Boolean getBooks() {
        return books;
    }

    public void setBooks(Boolean books) {
        this.books = books;
    }

    public Boolean getClothes() {
        return clothes;
    }

    public void setClothes(Boolean clothes) {
        this.clothes = clothes;
    }
}
