/*
 * Maps the five main tabs to names and positions 0 to 4, with lookups in both directions.
 */
package com.melteto.ods.config;

public enum Tab {
    HOME("home", 0), SHOP("shop", 1), CUSTOM("custom", 2), CART("cart", 3), PERSON("person", 4);

    private String name;
    private int index;

    Tab(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public static String getNameByIndex(int index){
        for(Tab tab : Tab.values()) {
            if(tab.getIndex() == index) {
                return tab.name;
            }
        }
        // An index outside 0 to 4 yields null.
        return null;
    }

    public static int getIndexByName(String name){
        for(Tab tab : Tab.values()) {
            if(tab.getName().equals(name)) {
                return tab.index;
            }
        }
        // An unknown name falls back to 0, the HOME tab; a null name also returns 0, because
        // equals(null) is false.
        return 0;
    }

    public static int getMainTab(){
        // Returns the number of tabs, 5, not an index.
        return Tab.values().length;
    }

    public String getName() {
        return name;
    }

    public int getIndex(){
        return index;
    }
}
