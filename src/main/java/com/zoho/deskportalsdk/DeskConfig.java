/*
 * Carries portal UI settings and flattens them into a string-keyed map: which sections to show,
 * the language, a logs file path and arbitrary extra entries. Values are set on the nested Builder
 * and fixed by build into an instance whose fields are final. They are read back only through
 * toMap.
 */
package com.zoho.deskportalsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * DeskConfig is used to create map object for various configurations in a customized Desk SDK UI
 */

public class DeskConfig {

    private final boolean showNavDrawer;
    private final boolean showCommunity;
    private final boolean showKB;
    private final boolean showMyTickets;
    private final boolean showCreateTicket;
    private final Map<String, Object> extras;
    private final String lang;
    private final String logsFilePath;

    private DeskConfig(boolean showCommunity, boolean showNavDrawer, String lang, Map<String, Object> extras, boolean showKB, boolean showMyTickets, boolean showCreateTicket, String logsFilePath){
        this.showCommunity = showCommunity;
        this.lang = lang;
        this.extras = extras;
        this.showNavDrawer = showNavDrawer;
        this.showKB = showKB;
        this.showMyTickets = showMyTickets;
        this.showCreateTicket = showCreateTicket;
        this.logsFilePath = logsFilePath;
    }

    /**
     * converts the DeskConfig data to Map
     * @return Map
     */
    public Map<String,Object> toMap(){
        Map<String,Object> map = new HashMap<>();

        // showCommunity is written before the extras, so an extra with that key replaces it. The
        // entries written after the loop win over extras with keys such as language or showKB.
        map.put("showCommunity",this.showCommunity);

        if(extras!=null){
            // Entries whose value is null are skipped, so a null extra never reaches the map. The
            // fixed keys below are still written even when lang or logsFilePath is null.
            for(String key:this.extras.keySet())
                if(extras.get(key)!=null)
                    map.put(key,this.extras.get(key));
        }

        map.put("showNavDrawer",this.showNavDrawer);
        map.put("language", this.lang);
        map.put("showKB", this.showKB);
        map.put("showMyTickets",this.showMyTickets);
        map.put("showCreateTicket",this.showCreateTicket);
        map.put("logsFilePath",this.logsFilePath);

        return map;
    }

    /**
     * Builder class can be used create DeskConfig object
     */
    public static class Builder {

        /**
         * Every section flag defaults to true, so a plain new Builder().build() shows all sections
         * with no language, extras or logs path.
         */
        private boolean showCommunity = true;
        private boolean showNavDrawer = true;
        private Map<String, Object> extras;
        private String lang = null;
        private boolean showKB = true;
        private boolean showMyTickets = true;
        private boolean showCreateTicket = true;
        private String logsFilePath;

        public Builder showCommunity(boolean showCommunity){
            this.showCommunity = showCommunity;
            return this;
        }

        public Builder showNavDrawer(boolean showNavDrawer){
            this.showNavDrawer = showNavDrawer;
            return this;
        }

        /**
         * The map is kept by reference, not copied here, so changes made to it before toMap runs
         * show up in the result.
         */
        public Builder setExtras(Map<String, Object> extras){
            this.extras = extras;
            return this;
        }

        public Builder setLanguage(String lang) {this.lang = lang; return this;}

        public Builder setLogsFilePath(String logsFilePath){
            this.logsFilePath = logsFilePath;
            return this;
        }

        /**
         * Help-center visibility is stored in showKB and appears in the map under the key showKB.
         */
        public Builder showHelpCenter(boolean showKB){
            this.showKB = showKB;
            return this;
        }
        public Builder showMyTickets(boolean showMyTickets){
            this.showMyTickets = showMyTickets;
            return this;
        }

        public Builder showCreateTicket(boolean shwoCreateTicket){
            this.showCreateTicket = shwoCreateTicket;
            return this;
        }

        public DeskConfig build(){
            return new DeskConfig(this.showCommunity, this.showNavDrawer, this.lang, this.extras, this.showKB, this.showMyTickets,this.showCreateTicket,this.logsFilePath);
        }
    }
}
