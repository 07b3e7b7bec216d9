/*
 * Creates a new HUD each time the client initializer runs and hands it out statically; getHud
 * gives null until then.
 */
package com.renvavio.kkschat;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class KksChatModClient implements ClientModInitializer {
    
    private static KksChatHud hud;
    
    @Override
    public void onInitializeClient() {
        hud = new KksChatHud();
    }
    
    public static KksChatHud getHud() {
        return hud;
    }
}
