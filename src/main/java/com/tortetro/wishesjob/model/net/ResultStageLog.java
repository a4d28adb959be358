/*
 * Result of a code and a list of stage log entries. Each entry has a description, operator,
 * project and stage ids, an operator name and a timestamp.
 */
package com.tortetro.wishesjob.model.net;

import java.util.List;

public class ResultStageLog {
    public int code;

    /**
     * Non-static inner class, so creating one in code needs an enclosing ResultStageLog.
     */
    public class StageLog {
        public String desc;
        public int fkOperator;
        public int fkProject;
        public int fkStage;
        public ResultLastApp.CreateTimeDTO timestamp;
        public String operatorName;
        public int pkId;
    }
    public List<StageLog> data;

}
