/*
 * Login check result: flag and message, user and organization ids and names, an organization list
 * and a new token.
 */
package com.tortetro.wishesjob.model.net;

import java.util.List;

public class ResultLoginCheck {

    public int fkuserid;
    public String orgAddress;
    public int orgId;
    public String orgName;
    public String fkIndustry;
    public List<ResultOrganization> orgList;
    public boolean result;
    public String message;

    public String newToken;
}
