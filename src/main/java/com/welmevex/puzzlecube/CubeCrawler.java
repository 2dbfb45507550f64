package com.welmevex.puzzlecube;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.Level;

/**
 * A small, quick crawler that swarms the cube's lower levels. Built on
 * vanilla {@link Spider} so it inherits the spider's climbing and AI.
 */
public class CubeCrawler extends Spider {

    public CubeCrawler(EntityType<? extends CubeCrawler> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder attributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 18.0)
                .add(Attributes.MOVEMENT_SPEED, 0.32)
                .add(Attributes.ATTACK_DAMAGE, 3.0);
    }
}
