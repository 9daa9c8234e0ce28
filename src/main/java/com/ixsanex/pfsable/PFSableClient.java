/*
 * Empty client-only entry point registered under the same mod id.
 */
package com.ixsanex.pfsable;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

@Mod(value = PFSable.MODID, dist = Dist.CLIENT)
public final class PFSableClient {
}
