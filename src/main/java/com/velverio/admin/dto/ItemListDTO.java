package com.velverio.admin.dto;

public class ItemListDTO {
    private Long id;
    /**
     * As Double objects, these amounts can be null, and null is not the same as zero. Unboxing a
     * null in arithmetic throws NullPointerException, so callers that sum these must handle null
     * first. RateListDTO, by contrast, uses primitive doubles that default to 0.0.
     */
    private Double pct;
    private Double papers;
    private Double gbottles;
    private Double books;
    private Double clothes;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getPct() {
        return pct;
    }

    public void setPct(Double pct) {
        this.pct = pct;
    }

    public Double getPapers() {
        return papers;
    }

    public void setPapers(Double papers) {
        this.papers = papers;
    }

    public Double getGbottles() {
        return gbottles;
    }

    public void setGbottles(Double gbottles) {
        this.gbottles = gbottles;
    }

    public Double getBooks() {
        return books;
    }

    public void setBooks(Double books) {
        this.books = books;
    }

    public Double getClothes() {
        return clothes;
    }

    public void setClothes(Double clothes) {
        this.clothes = clothes;
    }
}
