/*
 * Only the neighbour steps the tests use; north is -z and east is +x.
 */
package net.minecraft.core;

/** Stand-in for Minecraft's block position. */
public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos below() {
        return below(1);
    }

    public BlockPos below(int n) {
        return new BlockPos(x, y - n, z);
    }

    public BlockPos north() {
        return new BlockPos(x, y, z - 1);
    }

    public BlockPos south() {
        return new BlockPos(x, y, z + 1);
    }

    public BlockPos east() {
        return new BlockPos(x + 1, y, z);
    }

    public BlockPos west() {
        return new BlockPos(x - 1, y, z);
    }

    public BlockPos immutable() {
        return this;
    }
}
