/*
 * JPA entity for the price_list table, holding one price per material category (pct, papers,
 * gbottles, books, clothes) as boxed Double values. Each price column is declared not null, so a
 * row is written only once every price has been set. RateList declares the same five columns with
 * primitive doubles and a generated id.
 */
package com.velverio.admin.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="price_list")
public class PriceList {

    @Id
    private Long id;

    @Column(nullable = false)
    private Double pct;

    @Column(nullable = false)
    private Double papers;

    @Column(nullable = false)
    private Double gbottles;
    
    @Column(nullable = false)
    private Double books;
    
    @Column(nullable = false)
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
	
	 @Override
	    public String toString() {
	        return "PriceList{" +
	                "id=" + id +
	                ", pct=" + pct +
	                ", papers=" + papers +
	                ", gbottles=" + gbottles +
	                ", books=" + books +
	                ", clothes=" + clothes +
	                '}';
	    }

	
	
    
}
