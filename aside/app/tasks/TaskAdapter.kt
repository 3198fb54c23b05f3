/*
 * One object serves three roles, and target and argument are cast differently in each call. As a
 * cell factory, target is a Column and argument a nullable String. As an executable, they are a
 * TaskService and a TaskRequest. As a worker callback, they are an ExecutorService and a lambda.
 * Calling a role the instance was not built for throws ClassCastException.
 */
package app.tasks

import app.find2.DeferredAction
import cells.CellFactory
import cells.CellTask
import cells.Column
import execution.ExecutionTask
import execution.NoOpHandler
import executable.TaskExecutable
import futures.TaskFuture
import futures.TaskFutures
import grid.TaskGrid
import requests.TaskRequest
import service.TaskService
import worker.WorkerParams
import worker.WorkerResultCallback

import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class TaskAdapter(val target: Any, val argument: Any) : CellFactory, WorkerResultCallback, TaskExecutable {

    /**
     * Builds the worker-callback form that attach expects.
     */
    constructor(executor: ExecutorService, block: () -> Any?) : this(executor as Any, block as Any)

    override fun create(index: Int, grid: TaskGrid, values: IntArray): TaskFuture<CellTask> {
        val builder = TaskFutures.Builder<CellTask>()
        // Adds one CellTask per grid position, so values must hold at least grid.length entries.
        for (position: Int in 0 until grid.length) {
            builder.add(CellTask(index, grid, position, target as Column, values[position], argument as String?))
        }
        return builder.build()
    }

    override fun execute(): Any? {
        return (target as TaskService).store.runTask(argument as TaskRequest)
    }

    override fun attach(params: WorkerParams): Any {
        // This one flag is shared by the cancellation listener and the task; with no cancellation
        // signal, only the task holds it.
        val outcomeReceived: AtomicBoolean = AtomicBoolean(false)
        params.cancellation?.addListener(DeferredAction(3, outcomeReceived), NoOpHandler)
        @Suppress("UNCHECKED_CAST")
        val runnable: Runnable = ExecutionTask(outcomeReceived, params, argument as () -> Any?)
        (target as ExecutorService).execute(runnable)
        return Unit
    }
}
