/*
 * Defers one of two Dispatcher item-handling routines as a Task, passing it the stored owner and
 * item list.
 */
package com.batch.android.event;

import java.util.List;

import com.batch.android.task.Task;
import com.batch.android.task.TaskContext;

public final class BranchedCallback implements Task {
   public final int mode;
   public final Dispatcher owner;
   public final List items;

   public BranchedCallback(Dispatcher owner, List items, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.items = items;
   }

   @Override
   public final void run(TaskContext context) {
       // Mode 0 calls handleItems, and any other value calls handleItemsFallback.
       switch (this.mode) {
           case 0:
               Dispatcher.handleItems(this.owner, this.items, context);
               return;
           default:
               Dispatcher.handleItemsFallback(this.owner, this.items, context);
       }
   }
}
