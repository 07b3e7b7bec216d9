// Stand-in for Mod Menu's entry point type, which no reachable registry serves.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
