package ads;

/** Makes an output from an input in three steps: create, prepare, finish. */
public interface Pipeline {
    PipelineOutput create(PipelineInput input);

    void prepare(PipelineOutput output);

    Object finish(PipelineOutput output);
}
