/*
 * Describes one activity option with its id, type, name, completion and requirement flags,
 * ordering, and several int settings. Each constructor fills a different subset of fields and
 * leaves the rest at their defaults. Parcelable support lets instances travel between Android
 * components. writeToParcel and the Parcel constructor must keep exactly the same field order.
 * Equality rests on id plus type, and toString produces JSON-shaped text.
 */
package com.syvivik.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class OptionDetails implements Parcelable {

    private long id;
    private String name;
    private int type;
    private int mandatory;
    private int sequence;
    private boolean isCompleted;
    private boolean isRequired;
    private boolean noActivityDone;
    /**
     * facingPending, showFacing, requiredtaskCompleted and optionalActivity are neither written to
     * nor read from the parcel, so after a round trip they are always 0.
     */
    private int facingPending;
    private int showFacing;
    private int requiredtaskCompleted = 0;
    private int optionalActivity = 0;
    private int sellInSaleCompleted;
    private int onceALifeTimeActivity;
    private int showLastSubmission;
    private int allowEditing;

    /**
     * Android finds this public static field by name to rebuild instances from a Parcel; newArray
     * supplies typed arrays of the requested size.
     */
    public static final Creator<OptionDetails> CREATOR = new Creator<OptionDetails>() {
        @Override
        public OptionDetails createFromParcel(Parcel in) {
            return new OptionDetails(in);
        }

        @Override
        public OptionDetails[] newArray(int size) {
            return new OptionDetails[size];
        }
    };

    public OptionDetails() {
    }

    /**
     * Sets eight fields; noActivityDone stays false, and the activity, editing and submission
     * flags stay 0.
     */
    public OptionDetails(long id, int type, String name, boolean isCompleted, boolean isRequired, int mandatory, int sequence, int sellInSaleCompleted) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.isCompleted = isCompleted;
        this.isRequired = isRequired;
        this.sequence = sequence;
        this.mandatory = mandatory;
        this.sellInSaleCompleted = sellInSaleCompleted;
    }

    /**
     * The arguments put type before name, although the fields are declared in the other order, so
     * callers must follow the signature and not the field list.
     */
    public OptionDetails(long id, int type, String name, boolean isCompleted, boolean isRequired, int mandatory, int sequence, int sellInSaleCompleted, int onceALifeTimeActivity, int allowEditing, int showLastSubmission) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.isCompleted = isCompleted;
        this.isRequired = isRequired;
        this.sequence = sequence;
        this.mandatory = mandatory;
        this.sellInSaleCompleted = sellInSaleCompleted;
        this.onceALifeTimeActivity = onceALifeTimeActivity;
        this.allowEditing = allowEditing;
        this.showLastSubmission = showLastSubmission;
    }

    /**
     * The twelve-argument form adds optionalActivity before onceALifeTimeActivity. Since the
     * trailing arguments are all ints, one extra or missing int silently selects the
     * eleven-argument constructor instead.
     */
    public OptionDetails(long id, int type, String name, boolean isCompleted, boolean isRequired, int mandatory, int sequence, int sellInSaleCompleted, int optionalActivity, int onceALifeTimeActivity, int allowEditing, int showLastSubmission) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.isCompleted = isCompleted;
        this.isRequired = isRequired;
        this.mandatory = mandatory;
        this.sequence = sequence;
        this.sellInSaleCompleted = sellInSaleCompleted;
        this.optionalActivity = optionalActivity;
        this.onceALifeTimeActivity = onceALifeTimeActivity;
        this.allowEditing = allowEditing;
        this.showLastSubmission = showLastSubmission;
    }

    /**
     * The only constructor that takes name before type and accepts noActivityDone. It sets
     * sellInSaleCompleted to -1 instead of leaving the default 0.
     */
    public OptionDetails(long id, String name, int type, boolean isCompleted, boolean noActivityDone, boolean isRequired, int mandatory, int sequence) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.isCompleted = isCompleted;
        this.noActivityDone = noActivityDone;
        this.isRequired = isRequired;
        this.mandatory = mandatory;
        this.sequence = sequence;
        this.sellInSaleCompleted = -1;
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Each boolean is read back from an
     * int: 1 means true, and any other value means false.
     */
    protected OptionDetails(Parcel in) {
        id = in.readLong();
        name = in.readString();
        type = in.readInt();
        mandatory = in.readInt();
        sequence = in.readInt();
        isCompleted = in.readInt() == 1;
        isRequired = in.readInt() == 1;
        noActivityDone = in.readInt() == 1;
        sellInSaleCompleted = in.readInt();
        onceALifeTimeActivity = in.readInt();
        allowEditing = in.readInt();
        showLastSubmission = in.readInt();
    }

    /**
     * Here the int requiredtaskCompleted sits between isCompleted and isRequired in the argument
     * list.
     */
    public OptionDetails(long id, int type, String name, boolean isCompleted,int requiredtaskCompleted, boolean isRequired, int mandatory, int sequence, int sellInSaleCompleted) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.isCompleted = isCompleted;
        this.requiredtaskCompleted = requiredtaskCompleted;
        this.isRequired = isRequired;
        this.sequence = sequence;
        this.mandatory = mandatory;
        this.sellInSaleCompleted = sellInSaleCompleted;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getMandatory() {
        return mandatory;
    }

    public void setMandatory(int mandatory) {
        this.mandatory = mandatory;
    }

    public boolean isNoActivityDone() {
        return noActivityDone;
    }

    public void setNoActivityDone(boolean noActivityDone) {
        this.noActivityDone = noActivityDone;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each boolean as 1 or 0 to match the == 1 test when reading. Any field added here must
     * be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(mandatory);
        dest.writeInt(sequence);
        dest.writeInt(isCompleted ? 1 : 0);
        dest.writeInt(isRequired ? 1 : 0);
        dest.writeInt(noActivityDone ? 1 : 0);
        dest.writeInt(sellInSaleCompleted);
        dest.writeInt(onceALifeTimeActivity);
        dest.writeInt(allowEditing);
        dest.writeInt(showLastSubmission);
    }

    /**
     * Only id and type are compared, so (id 10, type 1) and (id 10, type 2) are different options,
     * while two objects with the same id and type but different names or flags are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        OptionDetails that = (OptionDetails) obj;

        return id == that.id && type == that.type;
    }

    /**
     * Built from the same id and type pair as equals, which keeps hash-based collections
     * consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, type);
    }


    public int getSellInSaleCompleted() {
        return sellInSaleCompleted;
    }

    public void setSellInSaleCompleted(int sellInSaleCompleted) {
        this.sellInSaleCompleted = sellInSaleCompleted;
    }

  public int getFacingPending() {
      return facingPending;
  }

  public void setFacingPending(int facingPending) {
      this.facingPending = facingPending;
  }

  public int getShowFacing() {
      return showFacing;
  }

  public void setShowFacing(int showFacing) {
      this.showFacing = showFacing;
  }



  public int getRequiredtaskCompleted() {
      return requiredtaskCompleted;
  }

  public void setRequiredtaskCompleted(int requiredtaskCompleted) {
      this.requiredtaskCompleted = requiredtaskCompleted;
  }

  public int getOptionalActivity() {
        return optionalActivity;
    }

    public void setOptionalActivity(int optionalActivity) {
        this.optionalActivity = optionalActivity;
    }

    public int getOnceALifeTimeActivity() {
        return onceALifeTimeActivity;
    }

    public void setOnceALifeTimeActivity(int onceALifeTimeActivity) {
        this.onceALifeTimeActivity = onceALifeTimeActivity;
    }

    public int getShowLastSubmission() {
        return showLastSubmission;
    }

    public void setShowLastSubmission(int showLastSubmission) {
        this.showLastSubmission = showLastSubmission;
    }

    public int getAllowEditing() {
        return allowEditing;
    }

    public void setAllowEditing(int allowEditing) {
        this.allowEditing = allowEditing;
    }

    /**
     * Writes the name in quotes and every other value bare, including the four fields the parcel
     * leaves out.
     */
    @Override
    public String toString() {
        return "{" +
                "\"id\":" + id +
                ", \"name\":\"" + name + '\"' +
                ", \"type\":" + type +
                ", \"isCompleted\":" + isCompleted +
                ", \"noActivityDone\":" + noActivityDone +
                ", \"isRequired\":" + isRequired +
                ", \"mandatory\":" + mandatory +
                ", \"sequence\":" + sequence +
                ", \"facingPending\":" + facingPending +
                ", \"showFacing\":" + showFacing +
                ", \"requiredtaskCompleted\":" + requiredtaskCompleted +
                ", \"optionalActivity\":" + optionalActivity +
                ", \"sellInSaleCompleted\":" + sellInSaleCompleted +
                ", \"onceALifeTimeActivity\":" + onceALifeTimeActivity +
                ", \"showLastSubmission\":" + showLastSubmission +
                ", \"allowEditing\":" + allowEditing +
                '}';
    }
}
