/*
 * Holds one organisation record as read by MyDBManager.GetAllOrgList, with the eight values in the
 * same order as that query's columns. Fields are package-private, so code in com.database.classes
 * can read them directly as well as through the getters and setters.
 */
package com.database.classes;

public class OrgList {
	/**
	 * Holds the _id column value.
	 */
	int idno;
	String acronyms;
	String agency;
	String headquarters;
	String head;
	String country;
	/**
	 * Kept as text, exactly as the cursor returns it, not parsed into a date or number.
	 */
	String established;
	String description;
	
	
	public int getIdno() {
		return idno;
	}


	public void setIdno(int idno) {
		this.idno = idno;
	}


	public String getAcronyms() {
		return acronyms;
	}


	public void setAcronyms(String acronyms) {
		this.acronyms = acronyms;
	}


	public String getAgency() {
		return agency;
	}


	public void setAgency(String agency) {
		this.agency = agency;
	}


	public String getHeadquarters() {
		return headquarters;
	}


	public void setHeadquarters(String headquarters) {
		this.headquarters = headquarters;
	}


	public String getHead() {
		return head;
	}


	public void setHead(String head) {
		this.head = head;
	}


	public String getCountry() {
		return country;
	}


	public void setCountry(String country) {
		this.country = country;
	}


	public String getEstablished() {
		return established;
	}


	public void setEstablished(String established) {
		this.established = established;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	/**
	 * Arguments follow the query column order, so swapping headquarters and head silently swaps
	 * those two fields.
	 */
	public OrgList(int idno, String acronyms, String agency, String headquarters, String head, String country, String established, String description)
	{
		this.idno=idno;
		this.acronyms=acronyms;
		this.agency=agency;
		this.headquarters=headquarters;
		this.head=head;
		this.country=country;
		this.established=established;
		this.description=description;
		
	}
	
	/**
	 * Leaves every String field null and idno at 0 until setters fill them.
	 */
	public OrgList()
	{}
	
	
	/**
	 * Lists all eight fields in constructor order, which makes a misordered constructor call
	 * visible in logs.
	 */
	@Override
	public String toString() {
		return "OrgList [idno=" + idno + ", acronyms=" + acronyms + ", agency="
				+ agency + ", headquarters=" + headquarters + ", head=" + head
				+ ", country=" + country + ", established=" + established
				+ ", description=" + description + "]";
	}

}
