/*
 * Gives Mod Menu a factory that builds a ChatPositioningScreen over the parent screen it is opened
 * from.
 */
package com.renvavio.kkschat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class KksChatModMenu implements ModMenuApi {
    
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ChatPositioningScreen::new;
    }
}
