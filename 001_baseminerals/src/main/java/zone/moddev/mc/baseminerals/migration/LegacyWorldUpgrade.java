/*
 * Upgrades old-format worlds. readWorld migrates bucket items in the player data and records the
 * world's block registry entries under the baseminerals namespace, keyed by directory. For each
 * chunk, fixChunk migrates its items, finds the world directory, and turns those entries into
 * per-metadata states, writing them once as a snapshot file that later runs reuse. It publishes
 * the states in a thread-local for the length of the data fixer call, so mineralState can resolve
 * packed legacy ids. Affected chunks get a marker, which finishChunk must later turn into a full
 * status.
 */
package zone.moddev.mc.baseminerals.migration;

import com.mojang.datafixers.DataFixer;
import com.mojang.serialization.Dynamic;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.datafix.DefaultTypeReferences;
import net.minecraft.util.datafix.fixes.BlockStateFlatteningMap;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zone.moddev.mc.baseminerals.BaseMinerals;

public final class LegacyWorldUpgrade {
    private static final Logger LOGGER = LogManager.getLogger( BaseMinerals.MOD_ID );
    /**
     * Compressed snapshot stored in the world directory; its Blocks list must equal any entries
     * found later, or loading stops.
     */
    private static final String SNAPSHOT = "baseminerals-legacy-registry.dat";
    /**
     * Flag that fixChunk sets in a chunk's Level compound and finishChunk removes again.
     */
    private static final String PRESERVE = "BaseMineralsLegacyPreserveChunk";
    /**
     * States for the chunk this thread is fixing right now; it is unset outside fixChunk.
     */
    private static final ThreadLocal<Map<Integer, Dynamic<?>[]>> ACTIVE = new ThreadLocal<>();
    /**
     * Baked states cached per canonical world directory; an empty map marks a world with no
     * mineral ids.
     */
    private static final Map<Path, Map<Integer, Dynamic<?>[]>> WORLDS = new ConcurrentHashMap<>();
    /**
     * Entries found by readWorld, keyed by the canonical directory of the world file; a key here
     * also makes statesFor ignore an existing snapshot, so that persistRegistry compares the two.
     */
    private static final Map<Path, ListNBT> DISCOVERED = new ConcurrentHashMap<>();

    private LegacyWorldUpgrade() {
    }

    /**
     * The player compound is migrated before the registry is scanned, and the directory is
     * recorded only when mineral entries exist.
     */
    public static CompoundNBT readWorld( final File file ) throws IOException {
        final CompoundNBT root = CompressedStreamTools.func_244263_a( file );
        migrateItems( root.func_74775_l( "Data" ).func_74775_l( "Player" ) );
        if ( Boolean.getBoolean( "baseminerals.debugUpgrade" ) ) {
            LOGGER.info( "World read {} dataVersion={} root={}",
                file,
                root.func_74775_l( "Data" ).func_74762_e( "DataVersion" ),
                root.func_150296_c() );
        }
        final ListNBT minerals = mineralIds( root );
        if ( minerals.isEmpty() ) return root;
        try {
            // The path is canonical so it matches the key statesFor builds from the canonical
            // chunk directory as it walks upward.
            final Path directory = file.getCanonicalFile().getParentFile().toPath();
            DISCOVERED.put( directory, minerals );
            return root;
        } catch ( final IOException e ) {
            throw new IllegalStateException(
                    "Could not preserve the old Base Minerals registry from " + file, e );
        }
    }

    /**
     * Keeps entries whose K starts with baseminerals:, so K=baseminerals:foo with V=300 is kept,
     * while K=minecraft:stone is dropped.
     */
    private static ListNBT mineralIds( final CompoundNBT root ) {
        final ListNBT ids = root.func_74775_l( "FML" ).func_74775_l( "Registries" )
                .func_74775_l( "minecraft:blocks" ).func_150295_c( "ids", Constants.NBT.TAG_COMPOUND );
        final ListNBT minerals = new ListNBT();
        for ( int i = 0; i < ids.size(); i++ ) {
            final CompoundNBT id = ids.func_150305_b( i );
            if ( id.func_74779_i( "K" ).startsWith( "baseminerals:" ) )
                minerals.add( id.func_74737_b() );
        }
        if ( Boolean.getBoolean( "baseminerals.debugUpgrade" ) ) {
            LOGGER.info( "Registry scan {} block IDs, {} mineral IDs (root {})",
                ids.size(),
                minerals.size(),
                root.func_150296_c() );
        }
        return minerals;
    }

    /**
     * Synchronized so that two threads fixing chunks of the same world cannot both create the
     * snapshot. bake runs first, so an invalid entry throws before anything is written. An
     * existing snapshot must match the new Blocks compound exactly; otherwise the world is refused
     * instead of mixing two id sets.
     */
    private static synchronized Map<Integer, Dynamic<?>[]> persistRegistry(
            final Path directory, final ListNBT minerals ) throws IOException {
        final Path snapshot = directory.resolve( SNAPSHOT );
        final CompoundNBT registry = new CompoundNBT();
        registry.func_218657_a( "Blocks", minerals );
        final Map<Integer, Dynamic<?>[]> states = bake( minerals );
        if ( Files.isRegularFile( snapshot ) ) {
            if ( !registry.equals( CompressedStreamTools.func_74796_a( Files.newInputStream( snapshot ) ) ) )
                throw new IllegalStateException( "Conflicting Base Minerals registry in " + directory );
        } else {
            // Write to a temporary file first so the snapshot appears atomically
            final Path temporary = Files.createTempFile( directory, "baseminerals-registry-", ".tmp" );
            try {
                CompressedStreamTools.func_74799_a( registry, Files.newOutputStream( temporary ) );
                // ATOMIC_MOVE either completes as one step or throws. The finally block deletes
                // the temporary file when writing or moving fails, and does nothing after a
                // successful move.
                Files.move( temporary, snapshot, StandardCopyOption.ATOMIC_MOVE );
            } finally {
                Files.deleteIfExists( temporary );
            }
            LOGGER.info(
                    "Saved {} legacy Base Minerals block IDs in {}", minerals.size(), snapshot );
        }
        WORLDS.put( directory, states );
        return states;
    }

    /**
     * Items are migrated in every chunk, but the flags and the thread-local are added only when
     * the world has mineral states; otherwise the fixer runs as it would without this class.
     */
    public static CompoundNBT fixChunk( final DataFixer fixer, final DefaultTypeReferences type,
            final CompoundNBT chunk, final int fromVersion, final int toVersion,
            final File regionDirectory ) {
        migrateItems( chunk.func_74775_l( "Level" ) );
        final Map<Integer, Dynamic<?>[]> states = statesFor( regionDirectory );
        if ( states.isEmpty() )
            return NBTUtil.func_210821_a( fixer, type, chunk, fromVersion, toVersion );
        final CompoundNBT level = chunk.func_74775_l( "Level" );
        // These flags are written before the fixer runs, so they are part of its input.
        level.func_74757_a( "TerrainPopulated", true );
        level.func_74757_a( "LightPopulated", true );
        // Marker picked up by finishChunk to mark the chunk as fully generated
        level.func_74757_a( PRESERVE, true );
        // The previous map is saved and restored so a nested fixChunk on the same thread leaves
        // the outer chunk's states in place. remove is used when there was no previous map, so the
        // thread keeps no stale states.
        final Map<Integer, Dynamic<?>[]> previous = ACTIVE.get();
        ACTIVE.set( states );
        try {
            return NBTUtil.func_210821_a( fixer, type, chunk, fromVersion, toVersion );
        } finally {
            if ( previous == null ) ACTIVE.remove();
            else ACTIVE.set( previous );
        }
    }

    public static CompoundNBT finishChunk( final DataFixer fixer, final DefaultTypeReferences type,
            final CompoundNBT chunk, final int version ) {
        // After the fixer runs, the marker becomes Status full and is then deleted so it is not
        // saved; unmarked chunks are returned just as fixed.
        final CompoundNBT fixed = NBTUtil.func_210822_a( fixer, type, chunk, version );
        final CompoundNBT level = fixed.func_74775_l( "Level" );
        if ( level.func_74767_n( PRESERVE ) ) {
            level.func_74778_a( "Status", "full" );
            level.func_82580_o( PRESERVE );
        }
        return fixed;
    }

    /**
     * Looks up the state for a packed legacy id (block id in the upper bits,
     * metadata in the lowest four) while a chunk is being fixed on this thread.
     */
    public static Dynamic<?> mineralState( final int packedId ) {
        // For example, packed id 4818 = 301*16 + 2 looks up block 301 and returns its entry for
        // meta 2. Unknown ids, and calls outside fixChunk, give null.
        final Map<Integer, Dynamic<?>[]> states = ACTIVE.get();
        if ( states == null ) return null;
        final Dynamic<?>[] entries = states.get( packedId >>> 4 );
        return entries == null ? null : entries[ packedId & 15 ];
    }

    /**
     * Each ancestor directory is tried in this order: cached states, then a snapshot (only when
     * readWorld recorded nothing there), then level.dat. The first directory with any of these
     * decides the result. Reaching the filesystem root gives an empty map that is not cached.
     */
    private static Map<Integer, Dynamic<?>[]> statesFor( final File chunkDirectory ) {
        try {
            // Walk up from the chunk directory until the world directory is found
            Path directory = chunkDirectory.getCanonicalFile().toPath();
            while ( directory != null ) {
                final Map<Integer, Dynamic<?>[]> known = WORLDS.get( directory );
                if ( known != null ) return known;
                final Path snapshot = directory.resolve( SNAPSHOT );
                // A snapshot takes precedence over level.dat, so ids recorded once are reused;
                // ids that readWorld found in level.dat are checked against it in persistRegistry.
                if ( Files.isRegularFile( snapshot ) && !DISCOVERED.containsKey( directory ) )
                    return WORLDS.computeIfAbsent( directory, ignored -> {
                        try {
                            final CompoundNBT data = CompressedStreamTools.func_74796_a(
                                Files.newInputStream( snapshot ) );
                            return bake( data.func_150295_c( "Blocks", Constants.NBT.TAG_COMPOUND ) );
                        } catch ( final IOException readError ) {
                            throw new IllegalStateException(
                                "Could not read " + snapshot,
                                readError );
                        }
                    } );
                final Path level = directory.resolve( "level.dat" );
                if ( Files.isRegularFile( level ) ) {
                    ListNBT minerals = DISCOVERED.get( directory );
                    // When readWorld has not run for this directory, level.dat is read here to
                    // find the entries.
                    if ( minerals == null ) {
                        minerals = mineralIds( CompressedStreamTools.func_74796_a(
                            Files.newInputStream( level ) ) );
                    }
                    if ( !minerals.isEmpty() ) return persistRegistry( directory, minerals );
                    // Caching an empty map means later chunks of a world with no mineral ids stop
                    // at the first cache lookup.
                    return WORLDS.computeIfAbsent(
                        directory,
                        ignored -> Collections.emptyMap() );
                }
                directory = directory.getParent();
            }
            return Collections.emptyMap();
        } catch ( final IOException e ) {
            throw new IllegalStateException(
                    "Could not locate the world for " + chunkDirectory, e );
        }
    }

    /**
     * Every entry must be in the mod namespace, have V from 1 to 4095, be unique, and name a
     * registered block; otherwise the whole upgrade stops. The upper limit keeps V*16+15 at or
     * below 65535.
     */
    private static Map<Integer, Dynamic<?>[]> bake( final ListNBT ids ) {
        final Map<Integer, Dynamic<?>[]> result = new HashMap<>();
        for ( int i = 0; i < ids.size(); i++ ) {
            final CompoundNBT id = ids.func_150305_b( i );
            final ResourceLocation name = new ResourceLocation( id.func_74779_i( "K" ) );
            final int numeric = id.func_74762_e( "V" );
            if ( !BaseMinerals.MOD_ID.equals( name.func_110624_b() ) || numeric < 1 || numeric > 4095
                    || result.containsKey( numeric ) || !ForgeRegistries.BLOCKS.containsKey( name ) )
                throw new IllegalStateException( "No unambiguous Base Minerals state for " + name +
                                                 " (" + numeric + ")" );
            final Block block = ForgeRegistries.BLOCKS.getValue( name );
            // There are sixteen entries, one for each legacy metadata value. Non-fluid blocks put
            // their default state in all of them, while fluid blocks use meta as the level
            // property, so meta 3 gives level 3.
            final Dynamic<?>[] entries = new Dynamic[ 16 ];
            for ( int meta = 0; meta < entries.length; meta++ ) {
                BlockState state = block.func_176223_P();
                if ( block instanceof FlowingFluidBlock )
                    state = state.func_206870_a( FlowingFluidBlock.field_176367_b, meta );
                // The state's NBT string is converted through BlockStateFlatteningMap into the
                // Dynamic that mineralState returns.
                entries[ meta ] = BlockStateFlatteningMap.func_210048_b(
                    NBTUtil.func_190009_a( state ).toString() );
            }
            result.put( numeric, entries );
        }
        return Collections.unmodifiableMap( result );
    }

    /**
     * Walks the whole tag tree recursively. A forge:bucketfilled compound with a numeric Count and
     * a compound tag whose FluidName is lithium or silicon, with or without the baseminerals:
     * prefix, becomes baseminerals:lithium_bucket or baseminerals:silicon_bucket. FluidName and
     * Amount are dropped, and so is the tag once it is empty. Any other value, including null, is
     * left as it is.
     */
    public static void migrateItems( final INBT value ) {
        if ( value instanceof CompoundNBT ) {
            final CompoundNBT compound = (CompoundNBT) value;
            if ( "forge:bucketfilled".equals( compound.func_74779_i( "id" ) )
                    && compound.func_150297_b( "Count", Constants.NBT.TAG_ANY_NUMERIC )
                    && compound.func_150297_b( "tag", Constants.NBT.TAG_COMPOUND ) ) {
                final CompoundNBT tag = compound.func_74775_l( "tag" );
                String fluid = tag.func_74779_i( "FluidName" );
                if ( fluid.startsWith( "baseminerals:" ) )
                    fluid = fluid.substring( "baseminerals:".length() );
                if ( "lithium".equals( fluid ) || "silicon".equals( fluid ) ) {
                    compound.func_74778_a(
                        "id",
                        "baseminerals:" + fluid + "_bucket" );
                    tag.func_82580_o( "FluidName" );
                    tag.func_82580_o( "Amount" );
                    if ( tag.isEmpty() ) compound.func_82580_o( "tag" );
                }
            }
            // The rewrite runs before the recursion, so a tag that was removed is not visited;
            // children are walked from a copy of the keys.
            for ( final String key : new ArrayList<>( compound.func_150296_c() ) )
                migrateItems( compound.func_74781_a( key ) );
        } else if ( value instanceof ListNBT ) {
            final ListNBT list = (ListNBT) value;
            for ( int i = 0; i < list.size(); i++ ) migrateItems( list.get( i ) );
        }
    }
}
