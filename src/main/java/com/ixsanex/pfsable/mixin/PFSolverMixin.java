/*
 * Hooks two methods of a footstep solver class so that, where the world reports air, the Sable
 * resolver supplies a sub-level block and its collision result.
 */
package com.ixsanex.pfsable.mixin;

import com.ixsanex.pfsable.SableFootstepResolver;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "eu.ha3.presencefootsteps.world.PFSolver")
abstract class PFSolverMixin {
    /**
     * Runs after the original lookup and only replaces an air result, so real world blocks keep
     * priority. This call also primes the resolver's per-thread footing.
     */
    @Inject(method = "getBlockStateAt", at = @At("RETURN"), cancellable = true)
    private void pfsable$resolveSableState(Entity entity, BlockPos pos, CallbackInfoReturnable<BlockState> cir) {
        if (!cir.getReturnValue().isAir()) {
            return;
        }

        BlockState resolved = SableFootstepResolver.resolveState(entity, pos);
        if (resolved != null) {
            cir.setReturnValue(resolved);
        }
    }

    /**
     * Runs before the original check and cancels it only when the world block at the position is
     * air and the resolver returns a result. Otherwise the original check proceeds.
     */
    @Inject(method = "checkCollision", at = @At("HEAD"), cancellable = true)
    private void pfsable$checkSableCollision(Level level, BlockState state, BlockPos pos, AABB collider, CallbackInfoReturnable<Boolean> cir) {
        if (!level.getBlockState(pos).isAir()) {
            return;
        }

        Boolean collided = SableFootstepResolver.checkCollision(level, pos, collider);
        if (collided != null) {
            cir.setReturnValue(collided);
        }
    }
}
