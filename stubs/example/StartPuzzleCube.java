// The host's part, in the stand-in: starts Puzzle Cube as NeoForge and a client do, then generates the cube once.
package example;

import com.welmevex.puzzlecube.ModStructures;
import com.welmevex.puzzlecube.PuzzleCube;
import com.welmevex.puzzlecube.client.ClientSetup;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Loads the mod, then on flat terrain at the given ground height runs the
 * cube's site choice for chunk 0,0 and builds what it finds.
 * Usage: {@code StartPuzzleCube <world seed> <ground height>}.
 */
public final class StartPuzzleCube {
    /** The overworld's build heights. */
    public static final int MIN_Y = -64, HEIGHT = 384;

    /** The spawn rules that the mod registered. */
    public static final Map<EntityType<?>, SpawnPlacements.SpawnPredicate<?>> PLACEMENTS = new LinkedHashMap<>();
    /** The spawn-egg tab as the mod filled it. */
    public static BuildCreativeModeTabContentsEvent spawnEggTab;
    /** The renderers that the client made from the mod's registrations. */
    public static Map<EntityType<?>, EntityRenderer<?>> renderers;

    private StartPuzzleCube() {
    }

    /** Constructs the mod on its bus and posts the loading events, once. */
    public static synchronized void load() {
        if (spawnEggTab != null) {
            return;
        }
        IEventBus modBus = new EventBus();
        new PuzzleCube(modBus);
        modBus.register(ClientSetup.class); // a client registers its @EventBusSubscriber(bus = MOD) classes
        // NeoForge posts RegisterEvent once for each registry, with that registry's key; here a
        // single post has to serve every register the mod made.
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent(PLACEMENTS));
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(layers));
        // The game posts this event for every creative tab; only the spawn-egg tab is filled here.
        spawnEggTab = modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.SPAWN_EGGS));
    }

    /** The registered cube structure's start for a chunk of the terrain. */
    public static StructureStart site(ChunkGenerator terrain, long seed, ChunkPos chunk) {
        // The game decodes the structure from data-pack JSON naming its biomes and generation
        // step; here it is decoded from a default-constructed StructureSettings.
        Structure cube = ModStructures.CUBE.get().codec().decode(new Structure.StructureSettings());
        return cube.generate(new Structure.GenerationContext(terrain, new RandomState(), seed, chunk,
                LevelHeightAccessor.create(MIN_Y, HEIGHT)));
    }

    /** Post-processes every chunk that the start's pieces reach, into the level. */
    public static void place(StructureStart start, ServerLevel level, ChunkGenerator terrain, long seed) {
        int x0 = Integer.MAX_VALUE, z0 = Integer.MAX_VALUE, x1 = Integer.MIN_VALUE, z1 = Integer.MIN_VALUE;
        for (StructurePiece piece : start.getPieces()) {
            BoundingBox b = piece.getBoundingBox();
            x0 = Math.min(x0, b.minX() >> 4);
            z0 = Math.min(z0, b.minZ() >> 4);
            x1 = Math.max(x1, b.maxX() >> 4);
            z1 = Math.max(z1, b.maxZ() >> 4);
        }
        // The game places a structure chunk by chunk, as each chunk reaches its feature step; here
        // every chunk the pieces' boxes touch is placed in one pass.
        for (int cx = x0; cx <= x1; cx++) {
            for (int cz = z0; cz <= z1; cz++) {
                ChunkPos chunk = new ChunkPos(cx, cz);
                BoundingBox box = new BoundingBox(chunk.getMinBlockX(), MIN_Y, chunk.getMinBlockZ(),
                        chunk.getMinBlockX() + 15, MIN_Y + HEIGHT - 1, chunk.getMinBlockZ() + 15);
                start.placeInChunk(level, new StructureManager(), terrain,
                        RandomSource.create(seed ^ (cx * 341873128712L + cz * 132897987541L)), box, chunk);
            }
        }
    }

    /** The texture that a renderer gives an entity of its type. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> ResourceLocation texture(EntityRenderer<T> renderer, Entity entity) {
        return renderer.getTextureLocation((T) entity);
    }

    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("Usage: StartPuzzleCube <world seed> <ground height>");
            System.exit(2);
        }
        long seed = Long.parseLong(args[0]);
        int ground = Integer.parseInt(args[1]);
        load();
        ChunkGenerator terrain = new ChunkGenerator((x, z) -> ground, (x, z) -> ground);
        ServerLevel level = new ServerLevel(terrain, MIN_Y, HEIGHT);

        BuiltInRegistries.ENTITY_TYPE.keySet().stream().sorted(Comparator.comparing(ResourceLocation::toString))
                .forEach(id -> {
                    EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id);
                    System.out.println("Entity type " + id + ": " + DefaultAttributes.getSupplier(type).values()
                            + (PLACEMENTS.containsKey(type) ? ", spawn placement registered" : ""));
                });
        spawnEggTab.getEntries().forEach(item -> System.out.println("Spawn-egg tab: " + BuiltInRegistries.ITEM.getKey(item)));
        renderers.forEach((type, renderer) -> System.out.println("Renderer of " + BuiltInRegistries.ENTITY_TYPE.getKey(type)
                + ": " + renderer.getClass().getSimpleName() + ", texture " + texture(renderer, type.create(level))));

        StructureStart start = site(terrain, seed, new ChunkPos(0, 0));
        if (!start.isValid()) {
            System.out.println("No site fits for chunk 0,0 on flat ground at " + ground);
            return;
        }
        CompoundTag saved = start.getPieces().get(0).createTag(new StructurePieceSerializationContext());
        System.out.printf("Site for chunk 0,0: origin %d %d %d, rotation %d%n", saved.getInt("ox"),
                saved.getInt("y0"), saved.getInt("oz"), saved.getInt("rot"));
        place(start, level, terrain, seed);

        long blocks = level.getBlocks().values().stream().filter(s -> !s.isAir()).count();
        Map<String, Integer> chests = new TreeMap<>();
        int spawners = 0;
        for (var entity : level.getBlockEntities().values()) {
            if (entity instanceof RandomizableContainerBlockEntity chest) {
                chests.merge(String.valueOf(chest.getLootTable() == null ? null : chest.getLootTable().location()), 1, Integer::sum);
            } else if (entity.getBlockState().getBlock().id().getPath().equals("spawner")) {
                spawners++;
            }
        }
        Map<String, Integer> mobs = new TreeMap<>();
        level.getEntities().forEach(e -> mobs.merge(String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(e.getType())), 1, Integer::sum));
        System.out.println("Blocks placed (not air): " + blocks);
        System.out.println("Chests by loot table: " + chests);
        System.out.println("Spawners: " + spawners);
        System.out.println("Mobs by type: " + mobs);
    }
}
