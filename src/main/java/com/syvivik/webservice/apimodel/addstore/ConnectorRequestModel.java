/*
 * Holds the user name, user id and project id for a connector request. The three-argument
 * constructor leaves connectorType null, and no getters or setters are declared.
 */
package com.syvivik.webservice.apimodel.addstore;

public class ConnectorRequestModel {
    private String userName;
    private int userId;
    private int projectId;
    private String connectorType;

    public ConnectorRequestModel(String userName, int userId, int projectId) {
        this.userName = userName;
        this.userId = userId;
        this.projectId = projectId;
    }
    public ConnectorRequestModel(String userName, int userId, int projectId, String connectorType) {
        this.userName = userName;
        this.userId = userId;
        this.projectId = projectId;
        this.connectorType = connectorType;
    }
}
