/*
 * Common mod entry point for the pfsable id, holding the shared logger; its constructor registers
 * nothing on the bus.
 */
package com.ixsanex.pfsable;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(PFSable.MODID)
public final class PFSable {
    public static final String MODID = "pfsable";
    public static final Logger LOGGER = LogUtils.getLogger();

    public PFSable(IEventBus modEventBus) {
    }
}
