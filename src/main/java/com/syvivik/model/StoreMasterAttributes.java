/*
 * Groups a store's master attribute lists (classifications, categories, channels and custom
 * attributes) into four lists that start empty. Each getter returns the live list, so callers fill
 * this object by adding to what the getter returns. Every entry type extends the package-private
 * Attribute base, which carries id, name, project id and an active flag and defines equality on
 * id, name and project id. CustomAttributes adds a list of Custom values, range limits, a value
 * type and several int flags, most of them set through setters after construction.
 */
package com.syvivik.model;

import java.util.ArrayList;
import java.util.List;

public class StoreMasterAttributes {

    /**
     * The list is final and never reassigned, and its getter hands out this same instance, so
     * additions made through the getter change this object.
     */
    private final List<Classification> storeClassifications = new ArrayList<>();
    private final List<Category> storeCategory = new ArrayList<>();
    private final List<Channel> storeChannel = new ArrayList<>();
    private final List<CustomAttributes> storeCustomAttributes = new ArrayList<>();

    public List<Classification> getStoreClassifications() {
        return storeClassifications;
    }

    public List<Channel> getStoreChannel() {
        return storeChannel;
    }

    public List<Category> getStoreCategory() {
        return storeCategory;
    }

    public List<CustomAttributes> getStoreCustomAttributes() {
        return storeCustomAttributes;
    }

    /**
     * All fields are final, so an entry's id, name, project and active flag cannot change after
     * construction.
     */
    static class Attribute {
        final int id;
        final String name;
        final int projectId;
        final int active;

        Attribute(int id, String name, int projectId, int active) {
            this.id = id;
            this.name = name;
            this.projectId = projectId;
            this.active = active;
        }

        public int getId() {
            return id;
        }

        public int getActive() {
            return active;
        }

        public String getName() {
            return name;
        }

        public int getProjectId() {
            return projectId;
        }

        /**
         * Compares id, projectId and name, handling a null name on either side. The active flag is
         * ignored, so an active and an inactive copy of the same entry are equal. The getClass
         * check means a Category and a Channel with identical values are not equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Attribute attribute = (Attribute) o;
            return id == attribute.id &&
                    projectId == attribute.projectId &&
                    (name == null ? attribute.name == null : name.equals(attribute.name));
        }

        /**
         * Agrees with equals by mixing id, name and projectId with multiplier 31 and skipping name
         * when it is null. For example, id 2, a null name and projectId 5 give 31 * 2 + 5 = 67.
         */
        @Override
        public int hashCode() {
            int result = id;
            result = name != null ? 31 * result + name.hashCode() : result;
            result = 31 * result + projectId;
            return result;
        }
    }

    public static class Custom extends Attribute {

        public Custom(int id, String name, int projectId, int active) {
            super(id, name, projectId, active);
        }

        @Override
        public String toString() {
            return "Custom{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", projectId=" + projectId +
                    ", active=" + active +
                    '}';
        }
    }

    /**
     * The extra fields here are not part of equals or hashCode, which still compare only id, name
     * and projectId from the base class.
     */
    public static class CustomAttributes extends Attribute {

        /**
         * The list is final: setValueList appends to it rather than replacing it.
         */
        final List<Custom> valueList = new ArrayList<>();
        double minVal;
        double maxVal;
        int valueType;
        int parent;
        int allowModification;
        int mandatoryFlag;
        int applicableFor;
        int requiredDuringAddition;
        int markModifyCustomAttributeForDelete;

        /**
         * This constructor and the five-argument one leave minVal and maxVal at 0.0; this one also
         * leaves valueType at 0.
         */
        public CustomAttributes(int id, String name, int projectId, int active) {
            super(id, name, projectId, active);
        }

        public CustomAttributes(int id, String name, int projectId, int active, int valueType) {
            super(id, name, projectId, active);
            this.valueType = valueType;
        }

        public CustomAttributes(int id, String name, int projectId, int active, int valueType, double minVal, double maxVal) {
            super(id, name, projectId, active);
            this.valueType = valueType;
            this.minVal = minVal;
            this.maxVal = maxVal;
        }

        public int getAllowModification() {
            return allowModification;
        }

        public void setAllowModification(int allowModification) {
            this.allowModification = allowModification;
        }

        /**
         * Reads the mandatoryFlag field; the getter and setter use a different name from the
         * field.
         */
        public int getMandatoryDuringAddStore() {
            return mandatoryFlag;
        }

        public void setMandatoryDuringAddStore(int mandatoryDuringAddStore) {
            this.mandatoryFlag = mandatoryDuringAddStore;
        }

        public List<Custom> getValueList() {
            return valueList;
        }

        /**
         * Appends the given values after any already held, so calling this twice keeps both sets.
         * A null argument makes ArrayList.addAll throw NullPointerException.
         */
        public void setValueList(List<Custom> valueList) {
            this.valueList.addAll(valueList);
        }

        public int getParent() {
            return parent;
        }

        public void setParent(int parent) {
            this.parent = parent;
        }

        public int getValueType() {
            return valueType;
        }

        public double getMinVal() {
            return minVal;
        }

        public double getMaxVal() {
            return maxVal;
        }

        public int getApplicableFor() {
            return applicableFor;
        }

        public void setApplicableFor(int applicableFor) {
            this.applicableFor = applicableFor;
        }

        public int getRequiredDuringAddition() {
            return requiredDuringAddition;
        }

        public void setRequiredDuringAddition(int requiredDuringAddition) {
            this.requiredDuringAddition = requiredDuringAddition;
        }

        /**
         * Returns the markModifyCustomAttributeForDelete field; the setter below writes the same
         * field.
         */
        public int getIsPresent() {
            return markModifyCustomAttributeForDelete;
        }

        public void setIsPresent(int markModifyCustomAttributeForDelete) {
            this.markModifyCustomAttributeForDelete = markModifyCustomAttributeForDelete;
        }

        @Override
        public String toString() {
            // Numbers each value from 1 and follows each with a space. For example, two values
            // give "(1) Custom{...} (2) Custom{...} ", including the trailing space.
            StringBuilder valueListStringBuilder = new StringBuilder("");
            for (int i = 0; i < valueList.size(); i++) {
                valueListStringBuilder.append("(");
                valueListStringBuilder.append(i + 1);
                valueListStringBuilder.append(") ");
                valueListStringBuilder.append(valueList.get(i).toString());
                valueListStringBuilder.append(" ");
            }
            return "CustomAttributes {" +
                    "valueList: " + valueListStringBuilder +
                    ", parent=" + parent +
                    ", allowModification=" + allowModification +
                    ", valueType=" + valueType +
                    ", minVal=" + minVal +
                    ", maxVal=" + maxVal +
                    ", mandatoryFlag=" + mandatoryFlag +
                    ", applicableFor=" + applicableFor +
                    ", requiredDuringAddition=" + requiredDuringAddition +
                    ", markModifyCustomAttributeForDelete=" + markModifyCustomAttributeForDelete +
                    '}';
        }
    }

    /**
     * Category, Channel and Classification add nothing to the base class. Because they are
     * distinct classes, equals never matches entries across them.
     */
    public static class Category extends Attribute {

        public Category(int id, String name, int projectId, int active) {
            super(id, name, projectId, active);
        }
    }

    public static class Channel extends Attribute {

        public Channel(int id, String name, int projectId, int active) {
            super(id, name, projectId, active);
        }
    }

    public static class Classification extends Attribute {

        public Classification(int id, String name, int projectId, int active) {
            super(id, name, projectId, active);
        }
    }
}
