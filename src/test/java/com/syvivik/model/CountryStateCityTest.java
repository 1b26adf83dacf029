package com.syvivik.model;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/** Places that equal each other are found in hashed sets too. */
public class CountryStateCityTest {

    @Test
    public void cityWithoutAProjectIsFoundAmongTheProjectsCities() {
        Set<CountryStateCity.City> cities = new HashSet<>();
        cities.add(new CountryStateCity.City(7, "Pune", 1, 501));
        assertTrue(cities.contains(new CountryStateCity.City(7, "Pune", 1, 0)));
    }
}
