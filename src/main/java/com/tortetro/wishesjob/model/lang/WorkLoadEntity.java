/*
 * Pairs a year string with a list of ResultWordLoads entries that starts empty, not null.
 */
package com.tortetro.wishesjob.model.lang;

import com.tortetro.wishesjob.model.net.ResultWordLoads;

import java.util.ArrayList;
import java.util.List;

public class WorkLoadEntity {

    public String year;
    public List<ResultWordLoads> mouths = new ArrayList<>();
}
