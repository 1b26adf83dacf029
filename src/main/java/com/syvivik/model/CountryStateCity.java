/*
 * Builds a three-level tree of countries, their states and those states' cities, with each level
 * kept in a list on its parent. Callers create nodes with the factory methods or the constructors,
 * then attach them with the set methods, which append rather than replace. All three node types
 * extend Base, whose equals treats a projectId of 0 as matching any project.
 */
package com.syvivik.model;

import java.util.ArrayList;
import java.util.List;

public class CountryStateCity {

    /**
     * Created once and final; the getter hands out this same mutable list, so adding to it changes
     * the tree directly.
     */
    private final List<Country> countryList = new ArrayList<>();
    public List<Country> getCountryList() {
        return countryList;
    }
    /**
     * Appends rather than replaces, so two calls with equal countries store both.
     */
    public void setCountryList(Country countryList) {
        this.countryList.add(countryList);
    }

    /**
     * Only constructs the node; it joins countryList once it is passed to setCountryList.
     */
    public Country country(int id, String name, int active, int projectId) {
        return new Country(id, name, active, projectId);
    }

    public State state(int id, String name, int active, int projectId) {
        return new State(id, name, active, projectId);
    }

    public City city(int id, String name, int active, int projectId) {
        return new City(id, name, active, projectId);
    }

     public static class Country extends Base {

        final List<State> stateList = new ArrayList<>();

        public Country(int id, String name, int active, int projectId) {
            super(id, name, active, projectId);
        }

         public List<State> getStateList() {
             return stateList;
         }
         public void setStateList(State stateList){
             this.stateList.add(stateList);
         }
    }

    public static class State extends Base {

        final List<City> cityList = new ArrayList<>();

        public State(int id, String name, int active, int projectId) {
            super(id, name, active, projectId);
        }

        public List<City> getCityList() {
            return cityList;
        }
        public void setCityList(City cityList){
            this.cityList.add(cityList);
        }
    }

    public static class City extends Base {

        public City(int id, String name, int active, int projectId) {
            super(id, name, active, projectId);
        }
    }

    public static class Base{

        final int id;
        final String name;
        final int active;
        final int projectId;

        public Base(int id, String name, int active, int projectId) {
            this.id = id;
            this.name = name;
            this.active = active;
            this.projectId = projectId;
        }

        /**
         * Leaves out projectId, because equals takes a projectId of 0 as matching any project.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + id;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            // Compares exact classes, so a Country never equals a State or City with the same id
            // and name.
            if (getClass() != obj.getClass())
                return false;
            Base other = (Base) obj;
            if (id != other.id)
                return false;
            if (name == null) {
                if (other.name != null)
                    return false;
            } else if (!name.equals(other.name))
                return false;
            // Project ids count only when both are non-zero. Projects 5 and 0 match and 5 and 7 do
            // not, yet items of project 5 and project 7 each equal the same item of project 0.
            if (projectId != 0 && other.projectId != 0 && projectId != other.projectId) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            // Returns only the name, which is null when the node was built with a null name.
            return name;
        }

        public int getId() {
            return id;
        }

        public int getActiveStatus() {
            return active;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getName() {
            return name;
        }
    }
}
