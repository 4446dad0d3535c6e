// Stand-in for the navigation SDK's charge station item: its name and charger counts (fast and slow).
package com.baidu.navisdk.model.datastruct.chargestation;

public class ChargeStationItem {
    private String name;
    private final ChargerStat chargerStat = new ChargerStat();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ChargerStat getChargerStat() {
        return chargerStat;
    }

    public static class ChargerStat {
        private int fastTotal;
        private int slowTotal;

        public int getFastTotal() {
            return fastTotal;
        }

        public void setFastTotal(int fastTotal) {
            this.fastTotal = fastTotal;
        }

        public int getSlowTotal() {
            return slowTotal;
        }

        public void setSlowTotal(int slowTotal) {
            this.slowTotal = slowTotal;
        }
    }
}
