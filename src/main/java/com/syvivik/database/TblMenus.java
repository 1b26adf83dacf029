/*
 * Plain data holder for one menu entry of a user and project, with flags, ordering and quick-link
 * placement. Identity is the menu id alone: equals and hashCode ignore every other field. toString
 * renders all fields as JSON-like text.
 */
package com.syvivik.database;

public class TblMenus {

	private long Id;
	private long UserId;
	private int ProjectId;
	private int MenuId;
	private String MenuName;
	private int MarketVisitMenu;
	private int MenuMandatory;
	private int MenuSequence;
	private String MenuStoreList;
	private int MenuRequired;
	private int MenuRuleApplicable;
	private int status;

	private int quickLinkSection;
	private int quickLinkSequence;

	public int getQuickLinkSection() {
		return quickLinkSection;
	}

	public void setQuickLinkSection(int quickLinkSection) {
		this.quickLinkSection = quickLinkSection;
	}

	public int getQuickLinkSequence() {
		return quickLinkSequence;
	}

	public void setQuickLinkSequence(int quickLinkSequence) {
		this.quickLinkSequence = quickLinkSequence;
	}

	public TblMenus() {
		super();
	}

	/**
	 * Builds an object carrying only a menu id, which is all that equals and hashCode look at, so
	 * it can find a menu in a list through contains or indexOf.
	 */
	public TblMenus(int menuId) {
		super();
		MenuId = menuId;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public long getUserId() {
		return UserId;
	}

	public void setUserId(long userId) {
		UserId = userId;
	}

	public int getProjectId() {
		return ProjectId;
	}

	public void setProjectId(int projectId) {
		ProjectId = projectId;
	}

	public int getMenuId() {
		return MenuId;
	}

	public void setMenuId(int menuId) {
		MenuId = menuId;
	}

	public String getMenuName() {
		return MenuName;
	}

	public void setMenuName(String menuName) {
		MenuName = menuName;
	}

	public int getMarketVisitMenu() {
		return MarketVisitMenu;
	}

	public void setMarketVisitMenu(int marketVisitMenu) {
		MarketVisitMenu = marketVisitMenu;
	}

	public int getMenuSequence() {
		return MenuSequence;
	}

	public void setMenuSequence(int menuSequence) {
		MenuSequence = menuSequence;
	}

	public int getMenuMandatory() {
		return MenuMandatory;
	}

	public void setMenuMandatory(int menuMandatory) {
		MenuMandatory = menuMandatory;
	}

	public String getMenuStoreList() {
		return MenuStoreList;
	}

	public void setMenuStoreList(String menuStoreList) {
		MenuStoreList = menuStoreList;
	}

	public int getMenuRuleApplicable() {
		return MenuRuleApplicable;
	}

	public void setMenuRuleApplicable(int menuRuleApplicable) {
		MenuRuleApplicable = menuRuleApplicable;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Two menus with the same MenuId are equal even when user, project or name differ, so a
	 * HashSet keeps only one menu per id.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		TblMenus tblMenus = (TblMenus) o;

		if (MenuId != tblMenus.MenuId)
			return false;

		return true;
	}

	/**
	 * Returns MenuId itself, matching equals; for example, menu id 12 hashes to 12.
	 */
	@Override
	public int hashCode() {
		return MenuId;
	}

	/**
	 * Returns true only for the stored value 1; 0, 2 or -1 all give false, while the setter
	 * accepts any int.
	 */
	public boolean getMenuRequired() {
		return MenuRequired == 1;
	}

	public void setMenuRequired(int menuRequired) {
		this.MenuRequired = menuRequired;
	}

	/**
	 * Strings are placed between quotes as-is with no escaping, and a null name prints as the text
	 * null.
	 */
	@Override
	public String toString() {
		return "{ \"Id\":" + Id + ", \"UserId\":" + UserId + ", \"ProjectId\":" + ProjectId + ", \"MenuId\":" + MenuId
				+ ", \"MenuName\":\"" + MenuName + "\", \"MarketVisitMenu\":" + MarketVisitMenu + ", \"MenuSequence\":" + MenuSequence
				+ ", \"MenuMandatory\":" + MenuMandatory + ", \"MenuRequired\":" + MenuRequired + ", \"MenuRuleApplicable\":"
				+ MenuRuleApplicable + ", \"MenuStoreList\":\"" + MenuStoreList + "\", \"status\":" + status + ", \"quickLinkSection\":"
				+ quickLinkSection + ", \"quickLinkSequence\":" + quickLinkSequence + "}";
	}

}
