package com.velverio.admin.dto;

public class RateListDTO {
    private Long id;
    /**
     * Primitive fields default to 0.0 and can never be null, so an unset rate reads as zero rather
     * than missing. This differs from the nullable Double amounts in ItemListDTO; here only the id
     * can be null.
     */
    private double pct;
    private double papers;
    private double gbottles;
    private double books;
    private double clothes;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getPct() {
        return pct;
    }

    public void setPct(double pct) {
        this.pct = pct;
    }

    public double getPapers() {
        return papers;
    }

    public void setPapers(double papers) {
        this.papers = papers;
    }

    public double getGbottles() {
        return gbottles;
    }

    public void setGbottles(double gbottles) {
        this.gbottles = gbottles;
    }

    public double getBooks() {
        return books;
    }

    public void setBooks(double books) {
        this.books = books;
    }

    public double getClothes() {
        return clothes;
    }

    public void setClothes(double clothes) {
        this.clothes = clothes;
    }
}
