/*
 * JPA entity for the rate_list table with the same five material columns as PriceList, stored as
 * primitive doubles under a database-generated id. Because the fields are primitives, an unset
 * value is 0.0 rather than null, so the not-null constraints never reject a row. The identity
 * strategy leaves id null until the insert runs, and the database assigns it then.
 */
package com.velverio.admin.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="rate_list")
public class RateList {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * A primitive defaults to 0.0, so a new RateList given only setPapers(2.5) saves pct,
     * gbottles, books and clothes as 0.0.
     */
    @Column(nullable = false)
    private double pct;

    @Column(nullable = false)
    private double papers;

    @Column(nullable = false)
    private double gbottles;

    @Column(nullable = false)
    private double books;

    @Column(nullable = false)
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

	@Override
	public String toString() {
		return "RateList{" +
				"id=" + id +
				", pct=" + pct +
				", papers=" + papers +
				", gbottles=" + gbottles +
				", books=" + books +
				", clothes=" + clothes +
				'}';
	}
}
