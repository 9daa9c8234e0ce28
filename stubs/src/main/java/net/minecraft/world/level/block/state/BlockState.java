/*
 * Shapes and appearance ignore level, position and side; isAir matches only the AIR constant.
 */
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Stand-in for Minecraft's block state; shows is the state whose face it shows, or null. */
public record BlockState(String name, VoxelShape collision, VoxelShape outline, BlockState shows) {
    public static final BlockState AIR = new BlockState("air", new VoxelShape(null), new VoxelShape(null), null);

    public boolean isAir() {
        return this == AIR;
    }

    public VoxelShape getCollisionShape(Level level, BlockPos pos) {
        return collision;
    }

    public VoxelShape getShape(Level level, BlockPos pos) {
        return outline;
    }

    public BlockState getAppearance(Level level, BlockPos pos, Direction side, BlockState queryState, BlockPos queryPos) {
        return shows == null ? this : shows;
    }
}
