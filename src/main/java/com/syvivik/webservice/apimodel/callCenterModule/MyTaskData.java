/*
 * Holds one task row from the task list as parsed by Gson, and implements Parcelable so a row can
 * be passed between Android components inside a Bundle or Intent. Writing and reading must stay in
 * lockstep: writeToParcel emits 28 fields (22 strings and 6 ints) in a fixed order, and the Parcel
 * constructor reads them back in exactly that order through CREATOR. isNew is a client-side marker
 * that is not parceled, so it returns to 0 after any parcel round trip.
 */
package com.syvivik.webservice.apimodel.callCenterModule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MyTaskData implements Parcelable {

	@SerializedName("city")
	private String city;

	@SerializedName("assignedToName")
	private String assignedToName;

	@SerializedName("createdTimeStamp")
	private String createdTimeStamp;

	@SerializedName("description")
	private String description;

	@SerializedName("source")
	private String source;

	/**
	 * Gson matches the key text "assingedTo" exactly, so correcting its spelling here would leave
	 * this field at 0 whenever the JSON keeps the current key.
	 */
	@SerializedName("assingedTo")
	private int assingedTo;

	private int isNew = 0;

	@SerializedName("bucketType")
	private String bucketType;

	@SerializedName("conversionStatus")
	private String conversionStatus;

	@SerializedName("createdTime")
	private String createdTime;

	@SerializedName("state")
	private String state;

	@SerializedName("primaryOwnerName")
	private String primaryOwnerName;

	@SerializedName("utmSource")
	private String utmSource;

	@SerializedName("primaryOwner")
	private int primaryOwner;

	@SerializedName("utmTerm")
	private String utmTerm;

	@SerializedName("agentName")
	private String agentName;

	@SerializedName("utmCampaign")
	private String utmCampaign;

	@SerializedName("customerName")
	private String customerName;

	@SerializedName("tags")
	private String tags;

	/**
	 * Stored as an int as given in the JSON; nothing here recomputes it from the created time.
	 */
	@SerializedName("overDueDays")
	private int overDueDays;

	@SerializedName("typeOfQuery")
	private String typeOfQuery;

	@SerializedName("statusId")
	private int statusId;

	@SerializedName("ticketStatus")
	private String ticketStatus;

	@SerializedName("district")
	private String district;

	@SerializedName("utmMedium")
	private String utmMedium;

	@SerializedName("projectId")
	private int projectId;

	@SerializedName("customerPhoneNumber")
	private String customerPhoneNumber;

	@SerializedName("taskId")
	private int taskId;

	@SerializedName("ticketId")
	private String ticketId;

	public int getIsNew() {
		return isNew;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	/**
	 * Reads values in exactly the order writeToParcel wrote them, because a Parcel holds no field
	 * names; inserting, dropping or swapping one read here without the matching write shifts every
	 * later value into the wrong field, e.g. reading taskId before customerPhoneNumber would take
	 * the phone string's bytes as an int. Instances are rebuilt only through CREATOR.
	 */
	protected MyTaskData(Parcel in) {
		city = in.readString();
		assignedToName = in.readString();
		createdTimeStamp = in.readString();
		description = in.readString();
		source = in.readString();
		assingedTo = in.readInt();
		bucketType = in.readString();
		conversionStatus = in.readString();
		createdTime = in.readString();
		state = in.readString();
		primaryOwnerName = in.readString();
		utmSource = in.readString();

		// Sixth-from-start pairing with the write of primaryOwner; ints and strings alternate in
		// the same pattern on both sides.
		primaryOwner = in.readInt();
		utmTerm = in.readString();
		agentName = in.readString();
		utmCampaign = in.readString();
		customerName = in.readString();
		tags = in.readString();
		overDueDays = in.readInt();
		typeOfQuery = in.readString();
		statusId = in.readInt();
		ticketStatus = in.readString();
		district = in.readString();
		utmMedium = in.readString();
		projectId = in.readInt();
		customerPhoneNumber = in.readString();
		taskId = in.readInt();
		ticketId = in.readString();
	}

	/**
	 * Android looks this field up by its exact name to rebuild objects, so it must stay public,
	 * static and called CREATOR; createFromParcel hands the parcel to the protected constructor,
	 * and newArray supplies typed arrays for parcelled lists and arrays.
	 */
	public static final Creator<MyTaskData> CREATOR = new Creator<MyTaskData>() {
		@Override
		public MyTaskData createFromParcel(Parcel in) {
			return new MyTaskData(in);
		}

		@Override
		public MyTaskData[] newArray(int size) {
			return new MyTaskData[size];
		}
	};

	/**
	 * Returns 0 because no field holds a file descriptor, the only content this flag reports.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the 28 parceled fields in the same order the Parcel constructor reads them; flags is
	 * ignored, and writeString accepts null strings, which read back as null, so missing text
	 * survives the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(city);
		dest.writeString(assignedToName);
		dest.writeString(createdTimeStamp);
		dest.writeString(description);
		dest.writeString(source);
		dest.writeInt(assingedTo);
		dest.writeString(bucketType);
		dest.writeString(conversionStatus);
		dest.writeString(createdTime);
		dest.writeString(state);
		dest.writeString(primaryOwnerName);
		dest.writeString(utmSource);
		dest.writeInt(primaryOwner);
		dest.writeString(utmTerm);
		dest.writeString(agentName);
		dest.writeString(utmCampaign);
		dest.writeString(customerName);
		dest.writeString(tags);
		dest.writeInt(overDueDays);
		dest.writeString(typeOfQuery);
		dest.writeInt(statusId);
		dest.writeString(ticketStatus);
		dest.writeString(district);
		dest.writeString(utmMedium);
		dest.writeInt(projectId);
		dest.writeString(customerPhoneNumber);
		dest.writeInt(taskId);
		// The last value written must be the last one read; adding a field means appending it here
		// and at the end of the constructor together.
		dest.writeString(ticketId);
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}

	public void setAssignedToName(String assignedToName) {
		this.assignedToName = assignedToName;
	}

	public String getAssignedToName() {
		return assignedToName;
	}

	public void setCreatedTimeStamp(String createdTimeStamp) {
		this.createdTimeStamp = createdTimeStamp;
	}

	public String getCreatedTimeStamp() {
		return createdTimeStamp;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	public void setAssingedTo(int assingedTo){
		this.assingedTo = assingedTo;
	}

	public int getAssingedTo(){
		return assingedTo;
	}

	public void setBucketType(String bucketType){
		this.bucketType = bucketType;
	}

	public String getBucketType(){
		return bucketType;
	}

	public void setConversionStatus(String conversionStatus){
		this.conversionStatus = conversionStatus;
	}

	public String getConversionStatus(){
		return conversionStatus;
	}

	public void setCreatedTime(String createdTime){
		this.createdTime = createdTime;
	}

	public String getCreatedTime(){
		return createdTime;
	}

	public void setState(String state){
		this.state = state;
	}

	public String getState(){
		return state;
	}

	public void setPrimaryOwnerName(String primaryOwnerName){
		this.primaryOwnerName = primaryOwnerName;
	}

	public String getPrimaryOwnerName(){
		return primaryOwnerName;
	}

	public void setUtmSource(String utmSource){
		this.utmSource = utmSource;
	}

	public String getUtmSource(){
		return utmSource;
	}

	public void setPrimaryOwner(int primaryOwner){
		this.primaryOwner = primaryOwner;
	}

	public int getPrimaryOwner(){
		return primaryOwner;
	}

	public void setUtmTerm(String utmTerm){
		this.utmTerm = utmTerm;
	}

	public String getUtmTerm(){
		return utmTerm;
	}

	public void setAgentName(String agentName){
		this.agentName = agentName;
	}

	public String getAgentName(){
		return agentName;
	}

	public void setUtmCampaign(String utmCampaign){
		this.utmCampaign = utmCampaign;
	}

	public String getUtmCampaign(){
		return utmCampaign;
	}

	public void setCustomerName(String customerName){
		this.customerName = customerName;
	}

	public String getCustomerName(){
		return customerName;
	}

	public void setTags(String tags){
		this.tags = tags;
	}

	public String getTags(){
		return tags;
	}

	public void setOverDueDays(int overDueDays){
		this.overDueDays = overDueDays;
	}

	public int getOverDueDays(){
		return overDueDays;
	}

	public void setTypeOfQuery(String typeOfQuery){
		this.typeOfQuery = typeOfQuery;
	}

	public String getTypeOfQuery(){
		return typeOfQuery;
	}

	public void setStatusId(int statusId){
		this.statusId = statusId;
	}

	public int getStatusId(){
		return statusId;
	}

	public void setTicketStatus(String ticketStatus){
		this.ticketStatus = ticketStatus;
	}

	public String getTicketStatus(){
		return ticketStatus;
	}

	public void setDistrict(String district){
		this.district = district;
	}

	public String getDistrict(){
		return district;
	}

	public void setUtmMedium(String utmMedium){
		this.utmMedium = utmMedium;
	}

	public String getUtmMedium(){
		return utmMedium;
	}

	public void setProjectId(int projectId){
		this.projectId = projectId;
	}

	public int getProjectId(){
		return projectId;
	}

	public void setCustomerPhoneNumber(String customerPhoneNumber){
		this.customerPhoneNumber = customerPhoneNumber;
	}

	public String getCustomerPhoneNumber(){
		return customerPhoneNumber;
	}

	public void setTaskId(int taskId){
		this.taskId = taskId;
	}

	public int getTaskId(){
		return taskId;
	}

	public void setTicketId(String ticketId){
		this.ticketId = ticketId;
	}

	public String getTicketId(){
		return ticketId;
	}

	/**
	 * Lists all 28 parceled fields with every value quoted but omits isNew, so the printed text
	 * cannot show whether a row is marked new.
	 */
	@Override
 	public String toString(){
		return 
			"MyTaskData{" + 
			"city = '" + city + '\'' + 
			",assignedToName = '" + assignedToName + '\'' + 
			",createdTimeStamp = '" + createdTimeStamp + '\'' + 
			",description = '" + description + '\'' + 
			",source = '" + source + '\'' + 
			",assingedTo = '" + assingedTo + '\'' + 
			",bucketType = '" + bucketType + '\'' + 
			",conversionStatus = '" + conversionStatus + '\'' + 
			",createdTime = '" + createdTime + '\'' + 
			",state = '" + state + '\'' + 
			",primaryOwnerName = '" + primaryOwnerName + '\'' + 
			",utmSource = '" + utmSource + '\'' + 
			",primaryOwner = '" + primaryOwner + '\'' + 
			",utmTerm = '" + utmTerm + '\'' + 
			",agentName = '" + agentName + '\'' + 
			",utmCampaign = '" + utmCampaign + '\'' + 
			",customerName = '" + customerName + '\'' + 
			",tags = '" + tags + '\'' + 
			",overDueDays = '" + overDueDays + '\'' + 
			",typeOfQuery = '" + typeOfQuery + '\'' + 
			",statusId = '" + statusId + '\'' + 
			",ticketStatus = '" + ticketStatus + '\'' + 
			",district = '" + district + '\'' + 
			",utmMedium = '" + utmMedium + '\'' + 
			",projectId = '" + projectId + '\'' + 
			",customerPhoneNumber = '" + customerPhoneNumber + '\'' + 
			",taskId = '" + taskId + '\'' + 
			",ticketId = '" + ticketId + '\'' + 
			"}";
	}
}
