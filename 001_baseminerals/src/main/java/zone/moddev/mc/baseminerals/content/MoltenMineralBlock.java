package zone.moddev.mc.baseminerals.content;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class MoltenMineralBlock extends FlowingFluidBlock
{
    public MoltenMineralBlock(FlowingFluid fluid, AbstractBlock.Properties properties)
    {
        super(fluid, properties);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity)
    {
        super.func_196262_a(state, world, pos, entity);
        // Runs after the inherited behaviour and only when every check passes for a living entity;
        // 4 is the damage amount and 15 the seconds of fire.
        if (!world.field_72995_K && entity instanceof LivingEntity && !entity.func_230279_az_() && !entity.func_180799_ab() && entity.func_174813_aQ().field_72338_b < pos.func_177956_o() + state.func_204520_s().func_215679_a(world, pos))
        {
            entity.func_70097_a(DamageSource.field_76371_c, 4);
            entity.func_70015_d(15);
        }
    }
}
