/*
 * Groups a maintenance uuid and description with a list of component lines.
 */
package com.mitetro.zhhw.bean;

import java.io.Serializable;
import java.util.List;

public class RepairInfo {

    public String maintain_uuid;
    public String maintain_description;

    public List<Detail> details;

    public static class Detail implements Serializable {
        public String component_uuid;
        /**
         * Amounts are text here, while MaintainComponent keeps its counts as ints.
         */
        public String amount;
        public String title;
    }
}
