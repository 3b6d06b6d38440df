package ads;

/** What a Pipeline makes. */
public interface PipelineOutput {
}
