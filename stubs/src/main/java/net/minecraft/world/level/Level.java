package net.minecraft.world.level;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's world: block states put by position, air where none is. */
public class Level extends HashMap<BlockPos, BlockState> {
    public BlockState getBlockState(BlockPos pos) {
        return getOrDefault(pos, BlockState.AIR);
    }
}
