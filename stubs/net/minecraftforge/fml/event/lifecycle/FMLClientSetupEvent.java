// Stand-in for Forge's client setup event.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
    /**
     * This stub runs the work at once, while Forge queues it for the main thread.
     */
    public void enqueueWork(Runnable work) { work.run(); }
}
